/*
 * Puts the notification persistence into OSGi in two calls. start creates one
 * NotificationPersistenceImpl, gives it the service object behind the current SessionFactory
 * reference, and keeps the registration handle. stop uses that handle to unregister the service.
 */
package as.asac.asset.notifications.service.persistence.impl;

import as.asac.asset.notifications.service.persistence.NotificationPersistence;

import com.liferay.portal.kernel.dao.orm.SessionFactory;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;

/**
 * Starts the module: registers the notification persistence, bound to the
 * host's session factory, as a <code>NotificationPersistence</code> service.
 */
public class NotificationPersistenceBundleActivator implements BundleActivator {

	@Override
	public void start(BundleContext bundleContext) {
		NotificationPersistenceImpl notificationPersistenceImpl =
			new NotificationPersistenceImpl();

		// A SessionFactory must already be registered. With none, getServiceReference returns
		// null, getService cannot resolve it, and start stops before registering anything.
		notificationPersistenceImpl.setSessionFactory(
			bundleContext.getService(
				bundleContext.getServiceReference(SessionFactory.class)));

		_serviceRegistration = bundleContext.registerService(
			NotificationPersistence.class, notificationPersistenceImpl, null);
	}

	@Override
	public void stop(BundleContext bundleContext) {
		// Only start assigns _serviceRegistration, so stop expects a start that has completed.
		_serviceRegistration.unregister();
	}

	private ServiceRegistration<NotificationPersistence> _serviceRegistration;

}
