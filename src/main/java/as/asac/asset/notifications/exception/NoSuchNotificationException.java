/*
 * Signals that no notification matches a requested key; each of the four constructors passes its
 * message and cause straight to NoSuchModelException.
 */
package as.asac.asset.notifications.exception;

import com.liferay.portal.kernel.exception.NoSuchModelException;

import org.osgi.annotation.versioning.ProviderType;

@ProviderType
public class NoSuchNotificationException extends NoSuchModelException {

	public NoSuchNotificationException() {
	}

	public NoSuchNotificationException(String msg) {
		super(msg);
	}

	public NoSuchNotificationException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public NoSuchNotificationException(Throwable cause) {
		super(cause);
	}

}
