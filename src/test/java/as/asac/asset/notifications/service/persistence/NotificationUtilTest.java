/*
 * Exercises NotificationUtil against NotificationPersistenceImpl over the database that PortalHost
 * sets up, checking lookups, ranges, ordering, counts, removals and both caches. Each test starts
 * from four rows added in setUp, with the caches cleared so that first reads hit the database.
 * _writeWhenRead swaps in a session factory proxy that runs a write right after a chosen session
 * or query method has read. testUpdate and testRemove use this to check that a result read before
 * a write is returned once but not cached.
 */
package as.asac.asset.notifications.service.persistence;

import as.asac.asset.notifications.exception.NoSuchNotificationException;
import as.asac.asset.notifications.host.PortalHost;
import as.asac.asset.notifications.model.Notification;
import as.asac.asset.notifications.service.persistence.impl.NotificationPersistenceImpl;

import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.dao.orm.DynamicQueryFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Query;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.RestrictionsFactoryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.dao.orm.SessionFactory;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;

import java.lang.reflect.Proxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import org.osgi.framework.BundleContext;
import org.osgi.framework.FrameworkUtil;

public class NotificationUtilTest {

	@BeforeClass
	public static void setUpClass() throws Exception {
		// start returns at once after its first call in a JVM, so the framework, database and
		// persistence are set up a single time for all tests.
		PortalHost.start();
	}

	@Before
	public void setUp() {
		// The in-memory database lives for the whole JVM, so rows left by one test are cleared
		// before the next.
		NotificationUtil.removeAll();

		// Group 10 holds rows 1, 2 and 3 with classPK 100, 300 and 200. Row 4 is alone in group 20
		// and shares classPK 100 and status 0 with row 1, but not its publishDate.
		_addNotification(1, 10, 100, _DATE_1, 0);
		_addNotification(2, 10, 300, _DATE_1, 1);
		_addNotification(3, 10, 200, _DATE_2, 0);
		_addNotification(4, 20, 100, _DATE_2, 0);

		// update left all four rows in the entity cache; without this clear, reads would not reach
		// the database.
		NotificationUtil.clearCache();
	}

	@Test
	public void testGetPersistence() {
		Assert.assertTrue(
			NotificationUtil.getPersistence() instanceof
				NotificationPersistenceImpl);
	}

	@Test
	public void testUpdate() throws Exception {
		Notification notification = _addNotification(7, 30, 700, _DATE_2, 2);

		// Clearing makes findByPrimaryKey load row 7 from the database, so the asserts check
		// stored values, not the object just saved.
		NotificationUtil.clearCache();

		notification = NotificationUtil.findByPrimaryKey(7);

		Assert.assertEquals(30, notification.getGroupId());
		Assert.assertEquals(700, notification.getClassPK());
		Assert.assertEquals(_DATE_2, notification.getPublishDate());
		Assert.assertEquals(2, notification.getNotificationStatus());

		notification.setNotificationStatus(3);

		NotificationUtil.update(notification, new ServiceContext());

		NotificationUtil.clearCache();

		notification = NotificationUtil.findByPrimaryKey(7);

		Assert.assertEquals(3, notification.getNotificationStatus());
		Assert.assertEquals(5, NotificationUtil.countAll());

		// The clone is a separate, effectively final instance that the lambda can capture,
		// carrying status 4.
		Notification updatedNotification = (Notification)notification.clone();

		updatedNotification.setNotificationStatus(4);

		NotificationUtil.clearCache();

		// The next session get, made by the first fetch below, reads status 3. The update to 4
		// then runs and bumps the cache version, so that fetch returns 3 without caching it, and
		// the second fetch reads 4 from the database.
		_writeWhenRead(
			"get", () -> NotificationUtil.update(updatedNotification));

		Assert.assertEquals(
			3, NotificationUtil.fetchByPrimaryKey(7).getNotificationStatus());
		Assert.assertEquals(
			4, NotificationUtil.fetchByPrimaryKey(7).getNotificationStatus());
	}

	@Test
	public void testFindByPrimaryKeyMissing() {
		try {
			// No row has key 99: the find method throws and the fetch method returns null.
			NotificationUtil.findByPrimaryKey(99);

			Assert.fail();
		}
		catch (NoSuchNotificationException nsne) {
		}

		Assert.assertNull(NotificationUtil.fetchByPrimaryKey(99));

		// The missing key is left out of the map rather than mapped to null.
		Map<Serializable, Notification> notifications =
			NotificationUtil.fetchByPrimaryKeys(
				new HashSet<Serializable>(Arrays.asList(1L, 2L, 99L)));

		Assert.assertEquals(
			new HashSet<Serializable>(Arrays.asList(1L, 2L)),
			notifications.keySet());
		Assert.assertEquals(
			300, notifications.get(2L).getClassPK());
	}

	@Test
	public void testRemove() throws Exception {
		Assert.assertEquals(1, NotificationUtil.remove(1).getNotificationId());
		Assert.assertNull(NotificationUtil.fetchByPrimaryKey(1));
		Assert.assertEquals(3, NotificationUtil.countAll());

		try {
			// A second removal of the same key throws because remove looks the row up first.
			NotificationUtil.remove(1);

			Assert.fail();
		}
		catch (NoSuchNotificationException nsne) {
		}

		// fetchByPrimaryKey(2) reads row 2 and then the removal runs; the stale row is returned
		// once but not cached, so the next fetch finds nothing.
		_writeWhenRead("get", () -> NotificationUtil.remove(2));

		Assert.assertNotNull(NotificationUtil.fetchByPrimaryKey(2));
		Assert.assertNull(NotificationUtil.fetchByPrimaryKey(2));

		// Here the hook fires on the query's list call: only row 3 is left in group 10 and is
		// read, then removed, so [3] is not cached and the second query returns an empty list.
		_writeWhenRead("list", () -> NotificationUtil.remove(3));

		Assert.assertEquals(
			Arrays.asList(3L), _getIds(NotificationUtil.findByGroupId(10)));
		Assert.assertEquals(
			Arrays.asList(), _getIds(NotificationUtil.findByGroupId(10)));
	}

	@Test
	public void testFindByGroupId() {
		Assert.assertEquals(
			Arrays.asList(1L, 2L, 3L),
			_getIds(NotificationUtil.findByGroupId(10)));
		// Range 1 to 3 takes the second and third rows of [1, 2, 3].
		Assert.assertEquals(
			Arrays.asList(2L, 3L),
			_getIds(NotificationUtil.findByGroupId(10, 1, 3)));
		// By classPK descending, 300, 200 and 100 give rows 2, 3 and 1.
		Assert.assertEquals(
			Arrays.asList(2L, 3L, 1L),
			_getIds(
				NotificationUtil.findByGroupId(
					10, QueryUtil.ALL_POS, QueryUtil.ALL_POS,
					_CLASS_PK_DESC)));
		Assert.assertEquals(3, NotificationUtil.countByGroupId(10));

		// Only group 10 is removed; row 4 in group 20 remains.
		NotificationUtil.removeByGroupId(10);

		Assert.assertEquals(0, NotificationUtil.countByGroupId(10));
		Assert.assertEquals(1, NotificationUtil.countAll());
	}

	@Test
	public void testFindByGroupIdFirstAndLast() throws Exception {
		// In the default order, first is 1 and last is 3; by classPK descending, [2, 3, 1] gives
		// first 2 and last 1. Group 30 has no rows, so the fetch methods return null and the find
		// method throws with the key in its message.
		Assert.assertEquals(
			1, NotificationUtil.findByGroupId_First(10, null).getNotificationId());
		Assert.assertEquals(
			3, NotificationUtil.findByGroupId_Last(10, null).getNotificationId());
		Assert.assertEquals(
			2,
			NotificationUtil.findByGroupId_First(
				10, _CLASS_PK_DESC).getNotificationId());
		Assert.assertEquals(
			1,
			NotificationUtil.findByGroupId_Last(
				10, _CLASS_PK_DESC).getNotificationId());
		Assert.assertNull(NotificationUtil.fetchByGroupId_First(30, null));
		Assert.assertNull(NotificationUtil.fetchByGroupId_Last(30, null));

		try {
			NotificationUtil.findByGroupId_Last(30, null);

			Assert.fail();
		}
		catch (NoSuchNotificationException nsne) {
			Assert.assertTrue(nsne.getMessage().contains("groupId=30"));
		}
	}

	@Test
	public void testFindByGroupIdPrevAndNext() throws Exception {
		// Row 1 is first in [1, 2, 3], so it has no previous row, and row 3 is last, so it has no
		// next row; in the order [2, 3, 1], row 3 sits in the middle.
		Assert.assertEquals(
			Arrays.asList(null, 1L, 2L),
			_getIds(
				Arrays.asList(
					NotificationUtil.findByGroupId_PrevAndNext(1, 10, null))));
		Assert.assertEquals(
			Arrays.asList(2L, 3L, null),
			_getIds(
				Arrays.asList(
					NotificationUtil.findByGroupId_PrevAndNext(3, 10, null))));
		Assert.assertEquals(
			Arrays.asList(2L, 3L, 1L),
			_getIds(
				Arrays.asList(
					NotificationUtil.findByGroupId_PrevAndNext(
						3, 10, _CLASS_PK_DESC))));

		try {
			NotificationUtil.findByGroupId_PrevAndNext(99, 10, null);

			Assert.fail();
		}
		catch (NoSuchNotificationException nsne) {
		}
	}

	@Test
	public void testFindByCP_PD_NS() throws Exception {
		// Row 1 matches (100, _DATE_1, 0), and row 4 matches (100, _DATE_2, 0), here read with the
		// finder cache off. A date one millisecond later matches nothing, and no row has status 1
		// with classPK 100 and _DATE_1.
		Assert.assertEquals(
			1,
			NotificationUtil.findByCP_PD_NS(
				100, _DATE_1, 0).getNotificationId());
		Assert.assertEquals(
			4,
			NotificationUtil.fetchByCP_PD_NS(
				100, _DATE_2, 0, false).getNotificationId());
		Assert.assertNull(
			NotificationUtil.fetchByCP_PD_NS(
				100, new Date(_DATE_1.getTime() + 1), 0));
		Assert.assertEquals(
			0, NotificationUtil.countByCP_PD_NS(100, _DATE_1, 1));

		try {
			NotificationUtil.findByCP_PD_NS(100, _DATE_1, 1);

			Assert.fail();
		}
		catch (NoSuchNotificationException nsne) {
		}

		Assert.assertEquals(
			1,
			NotificationUtil.removeByCP_PD_NS(
				100, _DATE_1, 0).getNotificationId());
		Assert.assertEquals(
			0, NotificationUtil.countByCP_PD_NS(100, _DATE_1, 0));
		Assert.assertEquals(3, NotificationUtil.countAll());
	}

	@Test
	public void testFindAll() {
		// findAll(2, 4) keeps the third and fourth rows. By classPK descending the order starts 2,
		// 3, so range 0 to 2 is [2, 3].
		Assert.assertEquals(
			Arrays.asList(1L, 2L, 3L, 4L),
			_getIds(NotificationUtil.findAll()));
		Assert.assertEquals(
			Arrays.asList(3L, 4L),
			_getIds(NotificationUtil.findAll(2, 4)));
		Assert.assertEquals(
			Arrays.asList(2L, 3L),
			_getIds(NotificationUtil.findAll(0, 2, _CLASS_PK_DESC)));
		Assert.assertEquals(4, NotificationUtil.countAll());

		NotificationUtil.removeAll();

		Assert.assertEquals(0, NotificationUtil.countAll());
	}

	@Test
	public void testCacheResult() {
		// create builds unsaved models; cacheResult alone makes fetchByPrimaryKey return these
		// very instances.
		Notification notification8 = NotificationUtil.create(8);
		Notification notification9 = NotificationUtil.create(9);

		NotificationUtil.cacheResult(notification8);
		NotificationUtil.cacheResult(Arrays.asList(notification9));

		Assert.assertSame(
			notification8, NotificationUtil.fetchByPrimaryKey(8));
		Assert.assertSame(
			notification9, NotificationUtil.fetchByPrimaryKey(9));

		// Clearing 8 drops only its entry, and with no row 8 in the database the fetch returns
		// null; 9 is still served from the cache until the full clear.
		NotificationUtil.clearCache(notification8);

		Assert.assertNull(NotificationUtil.fetchByPrimaryKey(8));
		Assert.assertSame(
			notification9, NotificationUtil.fetchByPrimaryKey(9));

		NotificationUtil.clearCache();

		Assert.assertNull(NotificationUtil.fetchByPrimaryKey(9));
	}

	@Test
	public void testFinderCache() {
		// A repeated query returns the same cached list, while useFinderCache false runs the query
		// again and returns a new list.
		List<Notification> notifications = NotificationUtil.findAll();

		Assert.assertSame(notifications, NotificationUtil.findAll());
		Assert.assertNotSame(
			notifications,
			NotificationUtil.findAll(
				QueryUtil.ALL_POS, QueryUtil.ALL_POS, null, false));

		// Adding a row clears the finder cache, so findAll sees row 5 instead of the list cached
		// above.
		_addNotification(5, 20, 500, _DATE_1, 0);

		Assert.assertEquals(
			Arrays.asList(1L, 2L, 3L, 4L, 5L),
			_getIds(NotificationUtil.findAll()));
	}

	@Test
	public void testDynamicQuery() {
		// A DynamicQuery restricted to groupId 10 gives the same rows as findByGroupId, including
		// the range 0 to 2 by classPK descending.
		Assert.assertEquals(
			Arrays.asList(1L, 2L, 3L),
			_getIds(NotificationUtil.findWithDynamicQuery(_getGroupQuery(10))));
		Assert.assertEquals(
			Arrays.asList(2L, 3L),
			_getIds(
				NotificationUtil.findWithDynamicQuery(
					_getGroupQuery(10), 0, 2, _CLASS_PK_DESC)));
		Assert.assertEquals(
			3, NotificationUtil.countWithDynamicQuery(_getGroupQuery(10)));
	}

	private Notification _addNotification(
		long notificationId, long groupId, long classPK, Date publishDate,
		int notificationStatus) {

		// update inserts the row because create marks the model new, and returns the saved
		// instance.
		Notification notification = NotificationUtil.create(notificationId);

		notification.setGroupId(groupId);
		notification.setClassPK(classPK);
		notification.setPublishDate(publishDate);
		notification.setNotificationStatus(notificationStatus);

		return NotificationUtil.update(notification);
	}

	private DynamicQuery _getGroupQuery(long groupId) {
		DynamicQuery dynamicQuery = DynamicQueryFactoryUtil.forClass(
			Notification.class, Notification.class.getClassLoader());

		return dynamicQuery.add(RestrictionsFactoryUtil.eq("groupId", groupId));
	}

	private List<Long> _getIds(List<Notification> notifications) {
		List<Long> ids = new ArrayList<>();

		for (Notification notification : notifications) {
			// Null entries stay null so prev/next arrays with an empty slot compare as lists.
			if (notification == null) {
				ids.add(null);
			}
			else {
				ids.add(notification.getNotificationId());
			}
		}

		return ids;
	}

	private <T> T _proxy(
		Class<T> clazz, Object object, String methodName,
		Callable<?> callable) {

		// Each call first goes to the real object. When the method name matches methodName, the
		// write runs after that read completes. Otherwise any Session or Query returned is wrapped
		// as well, so the hook reaches sessions the persistence opens and the queries they create.
		return clazz.cast(
			Proxy.newProxyInstance(
				clazz.getClassLoader(), new Class<?>[] {clazz},
				(proxy, method, args) -> {
					Object result = method.invoke(object, args);

					if (method.getName().equals(methodName)) {
						callable.call();
					}
					else if ((method.getReturnType() == Query.class) ||
							 (method.getReturnType() == Session.class)) {

						return _proxy(
							method.getReturnType(), result, methodName,
							callable);
					}

					return result;
				}));
	}

	/**
	 * Runs the write right after the next <code>methodName</code> call of a
	 * session or query has read, as a concurrent write would.
	 */
	private void _writeWhenRead(String methodName, Callable<?> callable) {
		// Only the persistence's session factory is replaced. The hook restores it before running
		// the write, so the write and every later call use real sessions.
		NotificationPersistenceImpl notificationPersistenceImpl =
			(NotificationPersistenceImpl)NotificationUtil.getPersistence();

		BundleContext bundleContext = FrameworkUtil.getBundle(
			NotificationUtilTest.class
		).getBundleContext();

		SessionFactory sessionFactory = bundleContext.getService(
			bundleContext.getServiceReference(SessionFactory.class));

		notificationPersistenceImpl.setSessionFactory(
			_proxy(
				SessionFactory.class, sessionFactory, methodName,
				() -> {
					notificationPersistenceImpl.setSessionFactory(
						sessionFactory);

					return callable.call();
				}));
	}

	private static final OrderByComparator<Notification> _CLASS_PK_DESC =
		new OrderByComparator<Notification>() {

			@Override
			public int compare(
				Notification notification1, Notification notification2) {

				// The arguments are swapped for descending classPK, matching the ORDER BY text
				// that getOrderBy supplies to queries.
				return Long.compare(
					notification2.getClassPK(), notification1.getClassPK());
			}

			@Override
			public String getOrderBy() {
				return "notification.classPK DESC";
			}

		};

	/**
	 * Two distinct publish dates; the tests rely only on their differing and on exact matches.
	 */
	private static final Date _DATE_1 = new Date(1796000000000L);

	private static final Date _DATE_2 = new Date(1797000000000L);

}
