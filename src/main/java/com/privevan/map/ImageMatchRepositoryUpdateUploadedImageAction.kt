/*
 * An RxJava Action singleton whose run does nothing when called.
 */
package com.privevan.map

import io.reactivex.functions.Action

internal object ImageMatchRepositoryUpdateUploadedImageAction : Action {
  override fun run() {}
}
