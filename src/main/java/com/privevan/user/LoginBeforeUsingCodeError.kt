package com.privevan.user

/**
 * A code was activated that the server accepts only from a signed-in user.
 */
class LoginBeforeUsingCodeError : Throwable("login before using code")
