package com.privevan.common.di

import android.content.Context

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.privevan.common.di.qualifiers.ApplicationContext
import com.privevan.common.di.scopes.ApplicationScope

import dagger.Module
import dagger.Provides

@Module
class AuthenticationModule {

    /**
     * The game server's OAuth client id, whose id tokens the server accepts (none is set up here).
     */
    @ApplicationScope
    @Provides
    fun googleClientId(): String = "game-server.apps.googleusercontent.com"

    /**
     * Asks Google for the e-mail and an id token for the game server's client id.
     */
    @ApplicationScope
    @Provides
    fun googleSignInClient(@ApplicationContext context: Context, clientId: String): GoogleSignInClient =
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(clientId)
                .requestEmail()
                .build()
        )
}
