/*
 * Wraps the private "preferences" SharedPreferences file, holding a login email, an update version
 * number and a force-relogin flag. Writes go through apply, so reads see them at once while the
 * disk write happens asynchronously.
 */
package sg.solsavo.mapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private SharedPreferences prefs;

    public AppPreferences(Context context) {
        this.prefs = context.getSharedPreferences("preferences", Context.MODE_PRIVATE);
    }

    private SharedPreferences.Editor createEditor() {
        return this.prefs.edit();
    }

    public String getLoginEmail() {
        // Returns an empty string when no email was ever saved.
        return this.prefs.getString("lat_login_email", "");
    }

    public void setUpdateVersion(int updateVersion){
        prefs.edit().putInt("update_version", updateVersion).apply();
    }

    public void setLoginEmail(String email) {
        SharedPreferences.Editor editor = this.createEditor();
        editor.putString("lat_login_email", email);
        editor.apply();
    }

    public void setNeedForceRelogin(boolean isNeededForceRelogin){
        prefs.edit().putBoolean("need_force_relogin", isNeededForceRelogin).apply();
    }

    public boolean isNeedForceRelogin(){
        // Defaults to true, so a fresh install or cleared data reports that a relogin is needed.
        return prefs.getBoolean("need_force_relogin", true);
    }

    public int getUpdateVersion(){
        // -1 means no version has been stored yet.
        return prefs.getInt("update_version", -1);
    }
}
