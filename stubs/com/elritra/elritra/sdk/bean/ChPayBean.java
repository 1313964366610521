/*
 * Stand-in for the aggregator SDK's pay result (see ElritraZzSDK); the shell only names it.
 */
package com.elritra.elritra.sdk.bean;

public class ChPayBean {
}
