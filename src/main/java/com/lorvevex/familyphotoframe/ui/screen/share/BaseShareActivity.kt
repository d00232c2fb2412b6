/*
 * Declares a sealed class that extends EmptyModel and adds no members.
 */
package com.lorvevex.familyphotoframe.ui.screen.share

import com.lorvevex.familyphotoframe.adapter.EmptyModel

sealed class BaseShareActivity : EmptyModel()
