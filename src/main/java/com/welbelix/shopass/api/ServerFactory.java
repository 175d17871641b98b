/*
 * Lazily builds one shared Api client, joining the configured server address with fixed service
 * and upload paths.
 */
package com.welbelix.shopass.api;

import com.welbelix.shopass.core.AppContext;
import com.welbelix.shopass.core.Config;

public class ServerFactory {

    private static final String WebURL = Config.SERVER;
    /**
     * Read once when the class loads, so AppContext.getInstance() must already work before
     * ServerFactory is first touched.
     */
    private static String AppKey= AppContext.getInstance().getAppId();
    private static final String WebHttpURL="/ManagerAssistant/Android";
    private static final String Pic = Config.SERVER;
    private static  String FileHttpURL ="/UploadAppImage/FeedBack";
    private static Api api;

    /**
     * The field is static, so every ServerFactory instance returns the same Api once one has been
     * built.
     */
    public  Api getServer() {
        if (api == null) {
                // Service base is Config.SERVER plus "/ManagerAssistant/Android"; upload base is
                // Config.SERVER plus "/UploadAppImage/FeedBack".
                api = new Api(AppKey, WebURL + WebHttpURL , Pic + FileHttpURL);
        }
        return api;
    }
}
