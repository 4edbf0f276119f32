/*
 * Immutable item record that rows display, keyed by id and category.
 */
package com.solrovex.maps.mine.models

data class BaseItem(val id: String, val title: String, val category: String)
