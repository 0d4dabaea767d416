package com.privevan

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * Glide's annotation processor makes GlideApp and GlideRequests from this module.
 */
@GlideModule
class AppGlide : AppGlideModule()
