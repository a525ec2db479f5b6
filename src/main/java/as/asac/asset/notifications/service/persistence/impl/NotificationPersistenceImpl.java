/*
 * Reads and writes Notification rows through ORM sessions: by primary key, by groupId, by the
 * classPK/publishDate/notificationStatus triple, or all rows, with count and remove variants.
 * Every list and count query goes through _find or _count into _list, which caches results in
 * _finderCache. Primary-key reads go through _entityCache. Each write ends in clearCache, which
 * bumps _cacheVersion and empties the finder cache. A read captures _cacheVersion before it opens
 * a session, and _putResult stores the result only if the version is unchanged, so a row read
 * before a concurrent write is returned once but never cached.
 */
package as.asac.asset.notifications.service.persistence.impl;

import as.asac.asset.notifications.exception.NoSuchNotificationException;
import as.asac.asset.notifications.model.Notification;
import as.asac.asset.notifications.model.impl.NotificationModelImpl;
import as.asac.asset.notifications.service.persistence.NotificationPersistence;

import com.liferay.petra.string.StringBundler;
import com.liferay.portal.kernel.dao.orm.Query;
import com.liferay.portal.kernel.dao.orm.QueryPos;
import com.liferay.portal.kernel.dao.orm.QueryUtil;
import com.liferay.portal.kernel.dao.orm.Session;
import com.liferay.portal.kernel.service.persistence.impl.BasePersistenceImpl;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.osgi.annotation.versioning.ProviderType;

/**
 * The persistence implementation for the notification service.
 *
 * <p>
 * Keeps its own entity cache (by primary key) and finder cache (by query and
 * arguments); the finder cache is emptied on every write, and a result read
 * before a write is not cached after it.
 * </p>
 *
 * @see NotificationPersistence
 */
@ProviderType
public class NotificationPersistenceImpl
	extends BasePersistenceImpl<Notification>
	implements NotificationPersistence {

	@Override
	public List<Notification> findByGroupId(long groupId) {
		// Passing ALL_POS for both start and end asks QueryUtil for the unbounded result; a null
		// comparator falls back to the model's default order in _find.
		return findByGroupId(
			groupId, QueryUtil.ALL_POS, QueryUtil.ALL_POS, null);
	}

	@Override
	public List<Notification> findByGroupId(long groupId, int start, int end) {
		return findByGroupId(groupId, start, end, null);
	}

	@Override
	public List<Notification> findByGroupId(
		long groupId, int start, int end,
		OrderByComparator<Notification> orderByComparator) {

		// Uses the finder cache by default; passing false to the five-argument overload makes
		// _list query the database and leave the cache untouched.
		return findByGroupId(groupId, start, end, orderByComparator, true);
	}

	@Override
	public List<Notification> findByGroupId(
		long groupId, int start, int end,
		OrderByComparator<Notification> orderByComparator,
		boolean useFinderCache) {

		// The WHERE clause is joined here and the ORDER BY is added later in _find, so queries
		// that differ only in ordering get separate finder-cache entries.
		return _find(
			_SQL_SELECT_NOTIFICATION_WHERE + _FINDER_COLUMN_GROUPID_GROUPID_2,
			start, end, orderByComparator, useFinderCache, groupId);
	}

	@Override
	public Notification findByGroupId_First(
			long groupId, OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException {

		Notification notification = fetchByGroupId_First(
			groupId, orderByComparator);

		if (notification != null) {
			return notification;
		}

		// The message carries the key, e.g. groupId 30 gives "No Notification exists with the key
		// {groupId=30}".
		throw new NoSuchNotificationException(
			_NO_SUCH_ENTITY_WITH_KEY + "groupId=" + groupId + "}");
	}

	@Override
	public Notification fetchByGroupId_First(
		long groupId, OrderByComparator<Notification> orderByComparator) {

		// The range 0 to 1 reads at most one row, in the comparator's order, or in the default
		// order when the comparator is null.
		List<Notification> list = findByGroupId(
			groupId, 0, 1, orderByComparator);

		if (!list.isEmpty()) {
			return list.get(0);
		}

		return null;
	}

	@Override
	public Notification findByGroupId_Last(
			long groupId, OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException {

		Notification notification = fetchByGroupId_Last(
			groupId, orderByComparator);

		if (notification != null) {
			return notification;
		}

		throw new NoSuchNotificationException(
			_NO_SUCH_ENTITY_WITH_KEY + "groupId=" + groupId + "}");
	}

	@Override
	public Notification fetchByGroupId_Last(
		long groupId, OrderByComparator<Notification> orderByComparator) {

		// Counts first, then reads the single-row range count-1 to count in the same order; with
		// three rows in group 10 that is range 2 to 3, the third row. A zero count returns null
		// without a second query.
		int count = countByGroupId(groupId);

		if (count == 0) {
			return null;
		}

		List<Notification> list = findByGroupId(
			groupId, count - 1, count, orderByComparator);

		// The count and the read are separate queries, so the list can still be empty if rows were
		// removed in between.
		if (!list.isEmpty()) {
			return list.get(0);
		}

		return null;
	}

	@Override
	public Notification[] findByGroupId_PrevAndNext(
			long notificationId, long groupId,
			OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException {

		// Looking the row up first makes an unknown notificationId throw
		// NoSuchNotificationException even when the group has rows.
		Notification notification = findByPrimaryKey(notificationId);

		List<Notification> list = findByGroupId(
			groupId, QueryUtil.ALL_POS, QueryUtil.ALL_POS, orderByComparator);

		// The whole group is loaded in the requested order and searched with List.indexOf, which
		// relies on the model's equals; index is -1 when the row belongs to another group, and
		// then only the middle slot is filled.
		int index = list.indexOf(notification);

		Notification[] array = new Notification[3];

		// Example: for group order [1, 2, 3], row 1 has index 0 and gives [null, 1, 2]; row 3
		// gives [2, 3, null].
		if (index > 0) {
			array[0] = list.get(index - 1);
		}

		array[1] = notification;

		if ((index >= 0) && ((index + 1) < list.size())) {
			array[2] = list.get(index + 1);
		}

		return array;
	}

	@Override
	public void removeByGroupId(long groupId) {
		// Removes rows one at a time through remove, so each deletion clears the caches; the loop
		// walks the list read before the first removal.
		for (Notification notification :
				findByGroupId(
					groupId, QueryUtil.ALL_POS, QueryUtil.ALL_POS, null)) {

			remove(notification);
		}
	}

	@Override
	public int countByGroupId(long groupId) {
		// Counts pass through _list with the finder cache on, so a count stays cached like a list
		// until the next write.
		return _count(
			_SQL_COUNT_NOTIFICATION_WHERE + _FINDER_COLUMN_GROUPID_GROUPID_2,
			groupId);
	}

	private static final String _FINDER_COLUMN_GROUPID_GROUPID_2 =
		"notification.groupId = ?";

	@Override
	public Notification findByCP_PD_NS(
			long classPK, Date publishDate, int notificationStatus)
		throws NoSuchNotificationException {

		Notification notification = fetchByCP_PD_NS(
			classPK, publishDate, notificationStatus);

		if (notification != null) {
			return notification;
		}

		throw new NoSuchNotificationException(
			StringBundler.concat(
				_NO_SUCH_ENTITY_WITH_KEY, "classPK=", classPK,
				", publishDate=", publishDate, ", notificationStatus=",
				notificationStatus, "}"));
	}

	@Override
	public Notification fetchByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus) {

		return fetchByCP_PD_NS(classPK, publishDate, notificationStatus, true);
	}

	@Override
	public Notification fetchByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus,
		boolean useFinderCache) {

		// Reads only the first row, in the default order, so when several rows share the triple
		// the default order picks the one returned; publishDate must match to the millisecond.
		List<Notification> list = _find(
			_SQL_SELECT_NOTIFICATION_WHERE + _FINDER_COLUMN_CP_PD_NS, 0, 1,
			null, useFinderCache, classPK, publishDate, notificationStatus);

		if (!list.isEmpty()) {
			return list.get(0);
		}

		return null;
	}

	@Override
	public Notification removeByCP_PD_NS(
			long classPK, Date publishDate, int notificationStatus)
		throws NoSuchNotificationException {

		// Throws NoSuchNotificationException and deletes nothing when no row matches the triple.
		Notification notification = findByCP_PD_NS(
			classPK, publishDate, notificationStatus);

		return remove(notification);
	}

	@Override
	public int countByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus) {

		return _count(
			_SQL_COUNT_NOTIFICATION_WHERE + _FINDER_COLUMN_CP_PD_NS, classPK,
			publishDate, notificationStatus);
	}

	/**
	 * _list binds the placeholders in the order the callers pass them: classPK, publishDate,
	 * notificationStatus.
	 */
	private static final String _FINDER_COLUMN_CP_PD_NS =
		"notification.classPK = ? AND notification.publishDate = ? AND " +
			"notification.notificationStatus = ?";

	public NotificationPersistenceImpl() {
		setModelClass(Notification.class);
	}

	@Override
	public void cacheResult(Notification notification) {
		// Puts the object straight into the entity cache with no version check, so later
		// fetchByPrimaryKey calls return this very instance even if it was never saved.
		_entityCache.put(notification.getPrimaryKeyObj(), notification);
	}

	@Override
	public void cacheResult(List<Notification> notifications) {
		for (Notification notification : notifications) {
			cacheResult(notification);
		}
	}

	@Override
	public synchronized void clearCache() {
		// The version is bumped under the same lock that _putResult takes, so any read that
		// started before this call drops its result instead of caching it.
		_cacheVersion++;

		_entityCache.clear();
		_finderCache.clear();
	}

	@Override
	public synchronized void clearCache(Notification notification) {
		_cacheVersion++;

		// Only this entity leaves the entity cache, but the whole finder cache is emptied because
		// any cached list or count may include it.
		_entityCache.remove(notification.getPrimaryKeyObj());
		_finderCache.clear();
	}

	@Override
	public Notification create(long notificationId) {
		// Builds an unsaved model only; nothing is written or cached until updateImpl inserts it
		// because isNew is true.
		Notification notification = new NotificationModelImpl();

		notification.setNew(true);
		notification.setPrimaryKey(notificationId);

		return notification;
	}

	@Override
	public Notification remove(long notificationId)
		throws NoSuchNotificationException {

		return remove((Serializable)notificationId);
	}

	@Override
	public Notification remove(Serializable primaryKey)
		throws NoSuchNotificationException {

		// findByPrimaryKey throws for an unknown key, so removing a missing row fails instead of
		// returning null.
		return remove(findByPrimaryKey(primaryKey));
	}

	@Override
	protected Notification removeImpl(Notification notification) {
		Session session = null;

		try {
			session = openSession();

			// A detached instance is reloaded by primary key so the session deletes its own
			// managed copy; if the row is already gone, get yields null and nothing is deleted.
			if (!session.contains(notification)) {
				notification = (Notification)session.get(
					NotificationModelImpl.class,
					notification.getPrimaryKeyObj());
			}

			if (notification != null) {
				session.delete(notification);
			}
		}
		catch (Exception e) {
			throw processException(e);
		}
		finally {
			closeSession(session);
		}

		// Caches are cleared only when a row was found.
		if (notification != null) {
			clearCache(notification);
		}

		return notification;
	}

	@Override
	public Notification updateImpl(Notification notification) {
		Session session = null;

		try {
			session = openSession();

			// After the insert the model is marked not new, so a second update merges instead of
			// inserting again. merge returns the session's copy, which replaces the argument for
			// caching and return.
			if (notification.isNew()) {
				session.save(notification);

				notification.setNew(false);
			}
			else {
				notification = (Notification)session.merge(notification);
			}
		}
		catch (Exception e) {
			throw processException(e);
		}
		finally {
			closeSession(session);
		}

		// clearCache drops the old entry and empties the finder cache before cacheResult stores
		// the saved instance, so the next primary-key read needs no query.
		clearCache(notification);

		cacheResult(notification);

		return notification;
	}

	@Override
	public Notification findByPrimaryKey(Serializable primaryKey)
		throws NoSuchNotificationException {

		Notification notification = fetchByPrimaryKey(primaryKey);

		if (notification == null) {
			throw new NoSuchNotificationException(
				_NO_SUCH_ENTITY_WITH_PRIMARY_KEY + primaryKey);
		}

		return notification;
	}

	@Override
	public Notification findByPrimaryKey(long notificationId)
		throws NoSuchNotificationException {

		return findByPrimaryKey((Serializable)notificationId);
	}

	@Override
	public Notification fetchByPrimaryKey(Serializable primaryKey) {
		// A hit returns the shared instance; a miss, including a key with no row, queries the
		// database because null results are never stored.
		Notification notification = _entityCache.get(primaryKey);

		if (notification != null) {
			return notification;
		}

		// The version is read before the session opens; if a write clears the cache while the row
		// is read, _putResult skips the stale row, which this call still returns.
		long cacheVersion = _cacheVersion;

		Session session = null;

		try {
			session = openSession();

			notification = (Notification)session.get(
				NotificationModelImpl.class, primaryKey);

			if (notification != null) {
				_putResult(
					_entityCache, notification.getPrimaryKeyObj(),
					notification, cacheVersion);
			}
		}
		catch (Exception e) {
			throw processException(e);
		}
		finally {
			closeSession(session);
		}

		return notification;
	}

	@Override
	public Notification fetchByPrimaryKey(long notificationId) {
		return fetchByPrimaryKey((Serializable)notificationId);
	}

	@Override
	public Map<Serializable, Notification> fetchByPrimaryKeys(
		Set<Serializable> primaryKeys) {

		// Keys come back as given, and missing ones are left out, so the keys {1, 2, 99} with no
		// row 99 yield {1, 2}.
		Map<Serializable, Notification> map = new HashMap<>();

		for (Serializable primaryKey : primaryKeys) {
			Notification notification = fetchByPrimaryKey(primaryKey);

			if (notification != null) {
				map.put(primaryKey, notification);
			}
		}

		return map;
	}

	@Override
	public List<Notification> findAll() {
		return findAll(QueryUtil.ALL_POS, QueryUtil.ALL_POS, null);
	}

	@Override
	public List<Notification> findAll(int start, int end) {
		return findAll(start, end, null);
	}

	@Override
	public List<Notification> findAll(
		int start, int end,
		OrderByComparator<Notification> orderByComparator) {

		return findAll(start, end, orderByComparator, true);
	}

	@Override
	public List<Notification> findAll(
		int start, int end, OrderByComparator<Notification> orderByComparator,
		boolean useFinderCache) {

		return _find(
			_SQL_SELECT_NOTIFICATION, start, end, orderByComparator,
			useFinderCache);
	}

	@Override
	public void removeAll() {
		// Reads every row, then removes them one by one so each removal clears the caches.
		for (Notification notification : findAll()) {
			remove(notification);
		}
	}

	@Override
	public int countAll() {
		return _count(_SQL_COUNT_NOTIFICATION);
	}

	@Override
	protected Map<String, Integer> getTableColumnsMap() {
		return NotificationModelImpl.TABLE_COLUMNS_MAP;
	}

	private int _count(String sql, Object... queryArgs) {
		List<?> list = _list(
			sql, QueryUtil.ALL_POS, QueryUtil.ALL_POS, true, queryArgs);

		// A COUNT query yields one row holding a Long, which is narrowed to int.
		Long count = (Long)list.get(0);

		return count.intValue();
	}

	private List<Notification> _find(
		String sql, int start, int end,
		OrderByComparator<Notification> orderByComparator,
		boolean useFinderCache, Object... queryArgs) {

		StringBundler query = new StringBundler(3);

		query.append(sql);

		if (orderByComparator != null) {
			appendOrderByComparator(
				query, _ORDER_BY_ENTITY_ALIAS, orderByComparator);
		}
		else {
			query.append(NotificationModelImpl.ORDER_BY_JPQL);
		}

		return (List<Notification>)_list(
			query.toString(), start, end, useFinderCache, queryArgs);
	}

	private List<?> _list(
		String sql, int start, int end, boolean useFinderCache,
		Object... queryArgs) {

		// Captured before the cache lookup so _putResult can tell whether clearCache ran while
		// this query was in flight.
		long cacheVersion = _cacheVersion;

		// The key is the full query text with its ORDER BY, plus the range and the argument list,
		// so equal arguments, including Dates equal by value, hit the same entry.
		List<Object> finderKey = Arrays.asList(
			sql, start, end, Arrays.asList(queryArgs));

		List<?> list = null;

		if (useFinderCache) {
			list = _finderCache.get(finderKey);
		}

		// A hit returns the very List instance that every caller using this key receives.
		if (list != null) {
			return list;
		}

		Session session = null;

		try {
			session = openSession();

			Query q = session.createQuery(sql);

			QueryPos qPos = QueryPos.getInstance(q);

			for (Object queryArg : queryArgs) {
				qPos.add(queryArg);
			}

			// start and end select a row range; e.g. start 1 and end 3 returns the second and
			// third rows.
			list = QueryUtil.list(q, getDialect(), start, end);

			if (useFinderCache) {
				_putResult(_finderCache, finderKey, list, cacheVersion);
			}

			return list;
		}
		catch (Exception e) {
			throw processException(e);
		}
		finally {
			closeSession(session);
		}
	}

	private synchronized <K, V> void _putResult(
		Map<K, V> cache, K key, V value, long cacheVersion) {

		// Stores the result only when no clearCache ran since the caller captured cacheVersion;
		// both methods hold this object's lock, so the check and the put cannot interleave with a
		// clear.
		if (cacheVersion == _cacheVersion) {
			cache.put(key, value);
		}
	}

	private static final String _NO_SUCH_ENTITY_WITH_KEY =
		"No Notification exists with the key {";

	private static final String _NO_SUCH_ENTITY_WITH_PRIMARY_KEY =
		"No Notification exists with the primary key ";

	private static final String _ORDER_BY_ENTITY_ALIAS = "notification.";

	private static final String _SQL_COUNT_NOTIFICATION =
		"SELECT COUNT(notification) FROM Notification notification";

	private static final String _SQL_COUNT_NOTIFICATION_WHERE =
		"SELECT COUNT(notification) FROM Notification notification WHERE ";

	private static final String _SQL_SELECT_NOTIFICATION =
		"SELECT notification FROM Notification notification";

	private static final String _SQL_SELECT_NOTIFICATION_WHERE =
		"SELECT notification FROM Notification notification WHERE ";

	/**
	 * Both clearCache methods increment this; volatile so readers outside the lock capture the
	 * latest value.
	 */
	private volatile long _cacheVersion;
	private final Map<Serializable, Notification> _entityCache =
		new ConcurrentHashMap<>();
	/**
	 * Maps each query key to its result list or count row; every clearCache call empties it.
	 */
	private final Map<List<Object>, List<?>> _finderCache =
		new ConcurrentHashMap<>();

}
