/*
 * Generated helper for DbPayType. The constructor opens a preference file named after the passed
 * Context's class, and each getter returns a boolean field keyed by its method name with default
 * false. edit() returns an editor whose fields write those same keys.
 */
package com.welbelix.shopass.db;

public final class DbPayType_
    extends org.androidannotations.api.sharedpreferences.SharedPreferencesHelper
{


    public DbPayType_(android.content.Context context) {
        // The file name depends on the Context given, so an Activity and the Application open
        // different files. Values are shared only among callers passing the same class of Context;
        // mode 0 is MODE_PRIVATE.
        super(context.getSharedPreferences(getLocalClassName(context)+"_DbPayType", 0));
    }

    public DbPayType_.DbPayTypeEditor_ edit() {
        return new DbPayType_.DbPayTypeEditor_(getSharedPreferences());
    }

    /**
     * Example: package com.welbelix.shopass and class com.welbelix.shopass.core.AppContext give
     * "core.AppContext". A class outside the package, equal to it, or not followed by a dot keeps
     * its full name.
     */
    private static String getLocalClassName(android.content.Context context) {
        String packageName = context.getPackageName();
        String className = context.getClass().getName();
        int packageLen = packageName.length();
        if ((((!className.startsWith(packageName))||(className.length() <= packageLen))||(className.charAt(packageLen) != '.'))) {
            return className;
        }
        return className.substring((packageLen + 1));
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField isopenZzhifu() {
        return booleanField("isopenZzhifu", false);
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField isZhifuShoff() {
        return booleanField("isZhifuShoff", false);
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField isopenWeiXin() {
        return booleanField("isopenWeiXin", false);
    }

    public org.androidannotations.api.sharedpreferences.BooleanPrefField isWeixinShoff() {
        return booleanField("isWeixinShoff", false);
    }

    public static final class DbPayTypeEditor_
        extends org.androidannotations.api.sharedpreferences.EditorHelper<DbPayType_ .DbPayTypeEditor_>
    {


        DbPayTypeEditor_(android.content.SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<DbPayType_ .DbPayTypeEditor_> isopenZzhifu() {
            // These keys must match the getters above, so edits land where reads look.
            return booleanField("isopenZzhifu");
        }

        public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<DbPayType_ .DbPayTypeEditor_> isZhifuShoff() {
            return booleanField("isZhifuShoff");
        }

        public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<DbPayType_ .DbPayTypeEditor_> isopenWeiXin() {
            return booleanField("isopenWeiXin");
        }

        public org.androidannotations.api.sharedpreferences.BooleanPrefEditorField<DbPayType_ .DbPayTypeEditor_> isWeixinShoff() {
            return booleanField("isWeixinShoff");
        }

    }

}
