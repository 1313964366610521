/*
 * Stand-in for the aggregator SDK's test-log switch (see ElritraZzSDK).
 */
package com.elritra.elritra.sdk.utils;

public class TestLog {

    public static boolean TESTLOGPRINT = true;
}
