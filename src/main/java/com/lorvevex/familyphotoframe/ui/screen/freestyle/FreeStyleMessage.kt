package com.lorvevex.familyphotoframe.ui.screen.freestyle

import com.lorvevex.familyphotoframe.adapter.EmptyModel

/**
 * Base of the messages passed to setMessage; abstract, not sealed, so the Java messages beside it
 * can extend it.
 */
abstract class FreeStyleMessage : EmptyModel()
