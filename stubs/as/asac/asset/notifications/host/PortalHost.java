package as.asac.asset.notifications.host;

import as.asac.asset.notifications.service.persistence.NotificationUtil;
import as.asac.asset.notifications.service.persistence.impl.NotificationPersistenceBundleActivator;

import com.liferay.portal.dao.db.DBManagerImpl;
import com.liferay.portal.dao.orm.hibernate.DynamicQueryFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.OrderFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.ProjectionFactoryImpl;
import com.liferay.portal.dao.orm.hibernate.RestrictionsFactoryImpl;
import com.liferay.portal.kernel.dao.db.DBManagerUtil;
import com.liferay.portal.kernel.dao.db.DBType;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.OrderFactoryUtil;
import com.liferay.portal.kernel.dao.orm.ProjectionFactoryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.util.PropsUtil;
import com.liferay.portal.kernel.util.StringUtil;
import com.liferay.registry.BasicRegistryImpl;
import com.liferay.registry.RegistryUtil;

import java.nio.file.Files;

import java.sql.Connection;
import java.sql.DriverManager;

import java.util.Collections;
import java.util.Optional;
import java.util.ServiceLoader;

import org.hibernate.cfg.Configuration;
import org.hibernate.cfg.Environment;
import org.hibernate.dialect.HSQLDialect;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Constants;
import org.osgi.framework.connect.FrameworkUtilHelper;
import org.osgi.framework.launch.Framework;
import org.osgi.framework.launch.FrameworkFactory;

/**
 * Stand-in for the Liferay portal that hosts the module; the portal itself is
 * not rebuilt. Once per JVM, it sets the portal services that the module's
 * persistence reaches (registry, properties, database manager, dynamic query
 * factories), builds the portal's ORM over an in-memory HSQLDB with the
 * module's <code>tables.sql</code> and <code>module-hbm.xml</code>, starts an
 * OSGi framework, registers the <code>SessionFactory</code> service there and
 * starts the module through its activator, as the portal starts a module.
 * Classes on the class path are in no bundle, so, as a
 * <code>FrameworkUtilHelper</code>, it answers with the framework's bundle.
 */
public class PortalHost implements FrameworkUtilHelper {

	public static void main(String[] args) throws Exception {
		start();

		System.out.println(
			"NotificationUtil.getPersistence() found " +
				NotificationUtil.getPersistence());

		_framework.stop();
	}

	public static synchronized void start() throws Exception {
		if (_framework != null) {
			return;
		}

		RegistryUtil.setRegistry(new BasicRegistryImpl());

		PropsUtil.setProps(new PortalProps(System.getProperties()));

		DBManagerUtil.setDBManager(new DBManagerImpl());
		DBManagerUtil.setDB(DBType.HYPERSONIC, null);

		new DynamicQueryFactoryUtil().setDynamicQueryFactory(
			new DynamicQueryFactoryImpl());
		new OrderFactoryUtil().setOrderFactory(new OrderFactoryImpl());
		new ProjectionFactoryUtil().setProjectionFactory(
			new ProjectionFactoryImpl());
		new RestrictionsFactoryUtil().setRestrictionsFactory(
			new RestrictionsFactoryImpl());

		String url = "jdbc:hsqldb:mem:notifications";

		try (Connection connection = DriverManager.getConnection(url, "SA", "")) {
			DBManagerUtil.getDB().runSQL(
				connection,
				StringUtil.read(
					PortalHost.class.getClassLoader(),
					"META-INF/sql/tables.sql"));
		}

		Configuration configuration = new Configuration();

		configuration.addResource("META-INF/module-hbm.xml");
		configuration.setProperty(Environment.AUTOCOMMIT, "true");
		configuration.setProperty(
			Environment.DIALECT, HSQLDialect.class.getName());
		configuration.setProperty(Environment.URL, url);
		configuration.setProperty(Environment.USER, "SA");

		FrameworkFactory frameworkFactory = ServiceLoader.load(
			FrameworkFactory.class
		).iterator(
		).next();

		Framework framework = frameworkFactory.newFramework(
			Collections.singletonMap(
				Constants.FRAMEWORK_STORAGE,
				Files.createTempDirectory(
					"felix"
				).toString()));

		framework.start();

		_framework = framework;

		BundleContext bundleContext = framework.getBundleContext();

		bundleContext.registerService(
			SessionFactory.class, new PortalSessionFactory(configuration),
			null);

		new NotificationPersistenceBundleActivator().start(bundleContext);
	}

	@Override
	public Optional<Bundle> getBundle(Class<?> clazz) {
		return Optional.ofNullable(_framework);
	}

	private static Framework _framework;

}
