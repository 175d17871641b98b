/*
 * Produces a per-install device identifier string and stores it in the shared preferences file
 * "appkey" under "device_id". The constructor reuses a stored value if there is one. Otherwise it
 * derives a name-based UUID from the telephony device ID, falls back to ANDROID_ID, and as a last
 * resort uses a random UUID whose string gets a "mike" prefix. The parsed UUID is static and
 * shared by all instances, while each instance keeps its own string for getDeviceUuid.
 */
package com.welbelix.shopass.until;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class GetUniqueKey {
	protected static final String PREFS_FILE = "appkey" ;
	protected static final String PREFS_DEVICE_ID = "device_id" ;
	/**
	 * Shared across instances; once non-null, later constructors skip both the preference read and
	 * the derivation.
	 */
	protected static UUID uuid ;
	protected String uuidString;

	/**
	 * Returns null when the ID equals one fixed value, so the constructor treats it as absent.
	 */
	public String getAndroid() {
		String ANDROID_ID = Settings.System.getString(context.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		if ("9774d56d682e549c".equals(ANDROID_ID)) {
			return null;
		}
		return ANDROID_ID;
	}

	/**
	 * Any exception from the telephony lookup, such as a missing service or permission, is
	 * swallowed and yields null.
	 */
	public String getDeviceID() {
		String deviceid = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			deviceid = tm.getDeviceId();
		} catch (Exception e) {
		}
		return deviceid;
	}
	private boolean isuuid=false;
	private Context context;
	public GetUniqueKey(Context context)
	{
		this.context = context;
		if( uuid == null ) 
		{
			final SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE,0);
			final String id = prefs.getString(PREFS_DEVICE_ID, null );
			if (id != null ) {
				// 第一次之后生成uuid
				uuid = UUID.fromString(id.startsWith("mike") ? id.substring(4) : id);
				uuidString = id;
			}
			else {
				try {
					String deviceid = getDeviceID();
					if(deviceid == null)
					{
						String androidid =  getAndroid();
						if(androidid == null || "9774d56d682e549c".equals(androidid))
						{
							// Only this random branch sets the flag, so only random UUIDs are
							// stored with the prefix.
							isuuid=true;
							uuid = UUID.randomUUID();
						} else
						{
							// nameUUIDFromBytes returns the same UUID for the same bytes, so this
							// branch gives a stable value for a given ID, unlike the random
							// branch.
							uuid = UUID.nameUUIDFromBytes(androidid
									.getBytes("utf8"));
						}
					}
					else
					{
						uuid = UUID.nameUUIDFromBytes(deviceid.getBytes("utf8"));
					}
					if(isuuid)
					{
						uuidString="mike"+uuid.toString();
					}
					else
					{
						uuidString=uuid.toString();
					}
					// commit writes synchronously, so the value is persisted before the
					// constructor returns.
					prefs.edit().putString(PREFS_DEVICE_ID, uuidString)
							.commit();

				} catch (UnsupportedEncodingException e) {
					throw new RuntimeException(e);
				}
			}
		}// end if uuid==null
		// Reached when an earlier instance already set the static UUID; reads the stored string,
		// defaulting to the UUID text without any prefix.
		if (uuidString == null)
		{
			uuidString = context.getSharedPreferences(PREFS_FILE,0)
					.getString(PREFS_DEVICE_ID, uuid.toString());
		}
	}

	public String getDeviceUuid() {
		return uuidString;
	}
}
