package com.privevan.main

import com.privevan.ui.events.data.Team

/**
 * Stateless, so a single object; it only clears the payment-required flag.
 */
private object MainViewModelRefusePaymentTeamReset : (Team) -> Team
{
    override fun invoke(team: Team) : Team
    {
        return team.copy(isPaymentRequired = false)
    }

}
