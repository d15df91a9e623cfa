package com.syvaro.alwayson.util

/**
 * One product as the store offers it: its id and its price, formatted for display.
 */
class SkuInfo(val sku: String, val price: String)
