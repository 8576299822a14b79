/*
 * At process start it sets AppContainer.preferences to DefaultMode.DEFAULT at most once, with
 * double-checked locking on AppContainer.INSTANCE, then passes a ConditionalCoroutine to de2.M
 * with AppContainer.scope.
 */
package online.bravarix.mycoopvpn;

import android.app.Application;

import unnamed.AppContainer;
import unnamed.ConditionalCoroutine;
import unnamed.DefaultMode;
import unnamed.de2;

public final class BravarixVpnApplication extends Application {
   @Override
   public final void onCreate() {
      super.onCreate();
      AppContainer instance = AppContainer.INSTANCE;
      if (AppContainer.preferences != null) {
         // When preferences is already set, onCreate returns here and de2.M is not called.
         return;
      }

      synchronized (instance) {
         if (AppContainer.preferences == null) {
            getApplicationContext();
            AppContainer.preferences = DefaultMode.DEFAULT;
         }
      }

      de2.M(AppContainer.scope, null, null, new ConditionalCoroutine(2, null, 1), 3);
   }
}
