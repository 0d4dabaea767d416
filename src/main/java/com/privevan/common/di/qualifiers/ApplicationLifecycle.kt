/*
 * Dagger qualifier kept at runtime; binding and injection point must both carry it.
 */
package com.privevan.common.di.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationLifecycle
