/*
 * Stand-in for the aggregator SDK's OAID holder (see ElritraZzSDK); no OAID service here.
 */
package com.elritra.elritra.sdk.utils.bboaid;

public class Phone2InfoUtils {

    public static String mOAID = "";
}
