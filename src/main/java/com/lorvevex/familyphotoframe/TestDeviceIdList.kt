/*
 * Fixed list of ten device IDs that MainApplication passes to
 * RequestConfiguration.setTestDeviceIds, so the ads SDK treats requests from those devices as test
 * requests. Each new instance is filled with the same entries.
 */
package com.lorvevex.familyphotoframe

class TestDeviceIdList : ArrayList<String?>() {
    init {
        add("78FCB645A1F3707114DBEF0CE58F870B")
        add("E9A77B1791EFCAFD0B532FA4BF8691F5")
        add("0DB0425AC1C83AF103097A2F5EAB0AC4")
        add("BDEB6B6C4405B68097E4E6284EC6A080")
        add("D77C042A918F9EBD358550415C726645")
        add("2F79A6D2A20EAF5F5261E7ABA39F0F50")
        add("E10D19E880BCFAE9E1B6001C0FCDEFF4")
        add("6C558F485CC33E45FF4EE26072351298")
        add("6992A1AFB2964C697E7129B8C4937905")
        add("DB89596070ACC64BC1E2E3BBB585DFB3")
    }
}
