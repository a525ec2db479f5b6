package as.asac.asset.notifications.host;

import com.liferay.portal.dao.orm.hibernate.DialectImpl;
import com.liferay.portal.dao.orm.hibernate.SessionImpl;
import com.liferay.portal.kernel.dao.orm.Dialect;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;

import java.sql.Connection;

import org.hibernate.cfg.Configuration;
import org.hibernate.engine.SessionFactoryImplementor;

/**
 * Stand-in for the portal's session factory: opens a Hibernate session for
 * each call, wrapped in the portal's own <code>SessionImpl</code>, and flushes
 * and closes it in <code>closeSession</code>. There is no transaction, so
 * there is no current session.
 */
public class PortalSessionFactory implements SessionFactory {

	public PortalSessionFactory(Configuration configuration) {
		_sessionFactory =
			(SessionFactoryImplementor)configuration.buildSessionFactory();

		_dialect = new DialectImpl(_sessionFactory.getDialect());
	}

	@Override
	public void closeSession(Session session) {
		if (session != null) {
			session.flush();
			session.close();
		}
	}

	@Override
	public Session getCurrentSession() {
		return null;
	}

	@Override
	public Dialect getDialect() {
		return _dialect;
	}

	@Override
	public Session openNewSession(Connection connection) {
		return new SessionImpl(
			_sessionFactory.openSession(connection), _classLoader);
	}

	@Override
	public Session openSession() {
		return new SessionImpl(_sessionFactory.openSession(), _classLoader);
	}

	private final ClassLoader _classLoader =
		PortalSessionFactory.class.getClassLoader();
	private final Dialect _dialect;
	private final SessionFactoryImplementor _sessionFactory;

}
