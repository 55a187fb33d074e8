/*
 * Stores values in the libGDX preferences named "es" as AES-encrypted strings, using the key and
 * IV from GameConfig. Every type, including ints, booleans and Gson-serialized objects, is turned
 * into text before encrypt and read back as text after decrypt. Each put writes one key and
 * flushes at once. encrypt and decrypt log errors and return an empty string, which then flows
 * into the callers' parsing. clearAll removes a fixed set of keys and then rewrites two flags.
 */
package com.raldaren.pirates.assets2.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.raldaren.pirates.assets2.AesCipher;
import com.raldaren.pirates.perets.Models.User.GsonHelper.GsonHelper;
import com.raldaren.pirates.perets.Perets;
import com.raldaren.pirates.strings.GameConfig;
import com.raldaren.pirates.assets2.logging.Log2;

public class EncryptedPrefs
{
    public static String getString2(String k)
    {
        // A missing key reads as "", which decrypt returns as "" without calling the cipher.
        String en_s = getPreferences().getString(k, "");

        return decrypt(en_s);
    }

    public static void putString(String k, String v)
    {
        String en_s = encrypt(v);

        Preferences prefs = getPreferences();

        prefs.putString(k, en_s);

        prefs.flush();
    }

    public static int getInt(String k, int n)
    {
        // The default is looked up as its plain text form so a missing key can be recognised: with
        // n = 0 and no entry, en_s is "0" and 0 is returned without decryption.
        String en_s = getPreferences().getString(k, String.valueOf(n));

        if(en_s.equals(String.valueOf(n)))
        {
            return n;
        }
        else
        {
            String de_s = decrypt(en_s);

            return Integer.parseInt(de_s);
        }
    }

    public static long getLong(String k, long n)
    {
        String en_s = getPreferences().getString(k, String.valueOf(n));

        if(en_s.equals(String.valueOf(n)))
        {
            return n;
        }
        else
        {
            String de_s = decrypt(en_s);

            return Long.parseLong(de_s);
        }
    }

    public static void putInt(String k, int n)
    {
        String en_s = encrypt(String.valueOf(n));

        Preferences prefs = getPreferences();

        prefs.putString(k, en_s);

        prefs.flush();
    }

    public static void putLong(String k, long n)
    {
        String en_s = encrypt(String.valueOf(n));

        Preferences prefs = getPreferences();

        prefs.putString(k, en_s);

        prefs.flush();
    }

    // Check if exists
    public static boolean contains2(String k)
    {
        return getPreferences().contains(k);
    }

    public static void clearValue(String k)
    {
        // Clearing stores the encrypted JSON of null rather than removing the key, so contains2
        // still reports the key as present.
        putObject(k, null);
    }

    public static <T> T getObject(String k, Class<T> _class)
    {
        // getString with no default gives "" for a missing key, and that empty string makes the
        // method return null instead of parsing. A value written by clearValue decrypts to the
        // JSON text null, which Gson also turns into null.
        String en_s = getPreferences().getString(k);
        String de_s = decrypt(en_s);

        return !en_s.equals("") ? GsonHelper.gson().fromJson(de_s, _class) : null;
    }

    public static void putObject(String k, Object v)
    {
        String s = GsonHelper.gson().toJson(v);

        String en_s = encrypt(s);

        Preferences prefs = getPreferences();

        prefs.putString(k, en_s);

        prefs.flush();
    }

    public static boolean getBoolean(String k, boolean n)
    {
        String en_s = getPreferences().getString(k, String.valueOf(n));

        if(en_s.equals(String.valueOf(n)))
        {
            return n;
        }
        else
        {
            String de_s = decrypt(en_s);

            return Boolean.parseBoolean(de_s);
        }
    }

    public static void putBoolean(String k, boolean n)
    {
        String en_s = encrypt(String.valueOf(n));

        Preferences prefs = getPreferences();

        prefs.putString(k, en_s);

        prefs.flush();
    }

    /**
     * Every method reopens the preferences by the same name on each call; no handle is kept.
     */
    private static Preferences getPreferences()
    {
        // Get the prefs
        return Gdx.app.getPreferences("es");
    }

    public static String encrypt(String text)
    {
        String encStr = "";

        try
        {
            // Null or empty text is never encrypted, so putString with "" stores "" and reads back
            // as "".
            if(text != null && !text.isEmpty()) encStr = AesCipher.encryptAes(text, GameConfig.PREFS_KEY, GameConfig.PREFS_IV);
        }
        catch (Exception e)
        {
            Log2.logErrorMessage("P", "encryption error : " + e.getMessage());
        }

        return encStr;
    }

    public static String decrypt(String encryptedText)
    {
        String decStr = "";

        try
        {
            if(encryptedText != null && !encryptedText.isEmpty()) decStr = AesCipher.decryptAes(encryptedText, GameConfig.PREFS_KEY, GameConfig.PREFS_IV);
        }
        catch (Exception e)
        {
            Log2.logErrorMessage("P", "decryption error : " + e.getMessage());
        }

        return decStr;
    }

    public static void clearAll()
    {
        Preferences prefs = getPreferences();

        prefs.remove("nsp_b_v2");
        prefs.remove("sp_fol");
        prefs.remove("sp_rol");
        prefs.remove("sp_cc");
        prefs.remove("nsp_p_v2");
        prefs.remove("nsp_install_referrer");
        prefs.remove("nsp_c_v2");
        prefs.remove("sp_iid_v2");
        prefs.remove("nsp_co_v2 ");
        prefs.remove("sp_cld_v2");
        prefs.remove("sp_chld_v2");
        prefs.remove("sp_nim");
        prefs.remove("nTIPIPIPI");
        prefs.remove("nsp_upd");
        prefs.remove("nsp_cpd");
        prefs.flush();

        // After the removals the two flags are written back encrypted through putBoolean, and the
        // static Perets flag is reset to match the stored false.
        putBoolean("nnss_in", true);
        putBoolean("SeenClanWarTutorial", false);
        Perets.SeenClanWarTutorial = false;
    }
}
