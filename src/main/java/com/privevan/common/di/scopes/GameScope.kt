/*
 * Dagger scope: bindings marked with it get one instance per component of that scope.
 */
package com.privevan.common.di.scopes

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class GameScope
