/*
 * Passed to the update check as its callback; when executed, it calls exitApp on the SetActivity
 * reached through the owning click listener.
 */
package com.sohu.auto.buyautoforagencyer.content.set;

import com.sohu.auto.buyautoforagencyer.dialog.Refreshable;

final class LoginCheckCallback implements Refreshable
{
    final LoginCheckClickListener owner;

    LoginCheckCallback(LoginCheckClickListener owner)
    {
        this.owner = owner;
    }

    public final void execute()
    {
        owner.activity.exitApp();
    }
}
