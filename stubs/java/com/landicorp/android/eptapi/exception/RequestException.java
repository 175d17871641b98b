// Stand-in for the Landi device SDK RequestException (not served by Maven Central): a refused device request.
package com.landicorp.android.eptapi.exception;

public class RequestException extends Exception {
}
