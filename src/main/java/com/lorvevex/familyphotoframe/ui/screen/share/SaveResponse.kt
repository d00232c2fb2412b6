/*
 * Holds where a saved image went (directory, file, time path); toString labels it ResponseSave.
 */
package com.lorvevex.familyphotoframe.ui.screen.share

import java.io.File

data class SaveResponse(
  val dir: String?,
  val file: File?,
  val timePath: String?
) {
  override fun toString(): String {
    return "ResponseSave(dir=$dir, file=$file, timePath=$timePath)"
  }
}
