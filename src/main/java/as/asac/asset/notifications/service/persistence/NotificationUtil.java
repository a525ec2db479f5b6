package as.asac.asset.notifications.service.persistence;

import as.asac.asset.notifications.exception.NoSuchNotificationException;
import as.asac.asset.notifications.model.Notification;

import com.liferay.portal.kernel.dao.orm.DynamicQuery;
import com.liferay.portal.kernel.service.ServiceContext;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;
import org.osgi.util.tracker.ServiceTracker;

/**
 * The persistence utility for the notification service. Every call is delegated to the
 * <code>NotificationPersistence</code> service tracked in the OSGi registry.
 *
 * @see NotificationPersistence
 */
public class NotificationUtil {

	/**
	 * @see BasePersistence#clearCache()
	 */
	public static void clearCache() {
		// Every method in this class goes through getPersistence(). Each one therefore throws
		// NullPointerException if no persistence service is registered at the moment of the call.
		getPersistence().clearCache();
	}

	/**
	 * @see BasePersistence#clearCache(BaseModel)
	 */
	public static void clearCache(Notification notification) {
		// Affects only the cached copy of this one notification; the stored row is untouched.
		getPersistence().clearCache(notification);
	}

	/**
	 * @see BasePersistence#countWithDynamicQuery(DynamicQuery)
	 */
	public static long countWithDynamicQuery(DynamicQuery dynamicQuery) {
		// Returns long, while countByGroupId, countByCP_PD_NS and countAll return int.
		return getPersistence().countWithDynamicQuery(dynamicQuery);
	}

	/**
	 * @see BasePersistence#fetchByPrimaryKeys(Set)
	 */
	public static Map<Serializable, Notification> fetchByPrimaryKeys(
		Set<Serializable> primaryKeys) {

		// The primary key of this entity is the long notificationId, as findByPrimaryKey shows, so
		// the set should hold Long values.
		return getPersistence().fetchByPrimaryKeys(primaryKeys);
	}

	/**
	 * @see BasePersistence#findWithDynamicQuery(DynamicQuery)
	 */
	public static List<Notification> findWithDynamicQuery(
		DynamicQuery dynamicQuery) {

		return getPersistence().findWithDynamicQuery(dynamicQuery);
	}

	/**
	 * @see BasePersistence#findWithDynamicQuery(DynamicQuery, int, int)
	 */
	public static List<Notification> findWithDynamicQuery(
		DynamicQuery dynamicQuery, int start, int end) {

		// start and end are result-set indexes with end exclusive. Start 20 and end 30 return at
		// most the ten rows at indexes 20 to 29.
		return getPersistence().findWithDynamicQuery(dynamicQuery, start, end);
	}

	/**
	 * @see BasePersistence#findWithDynamicQuery(DynamicQuery, int, int, OrderByComparator)
	 */
	public static List<Notification> findWithDynamicQuery(
		DynamicQuery dynamicQuery, int start, int end,
		OrderByComparator<Notification> orderByComparator) {

		return getPersistence().findWithDynamicQuery(
			dynamicQuery, start, end, orderByComparator);
	}

	/**
	 * @see BasePersistence#update(BaseModel)
	 */
	public static Notification update(Notification notification) {
		// Goes through the inherited BasePersistence update, not through updateImpl, which has its
		// own delegate further down.
		return getPersistence().update(notification);
	}

	/**
	 * @see BasePersistence#update(BaseModel, ServiceContext)
	 */
	public static Notification update(
		Notification notification, ServiceContext serviceContext) {

		return getPersistence().update(notification, serviceContext);
	}

	/**
	 * Returns all the notifications where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @return the matching notifications
	 */
	public static List<Notification> findByGroupId(long groupId) {
		// Unbounded, so it returns every notification in the group. Large groups are better read
		// through the ranged overloads.
		return getPersistence().findByGroupId(groupId);
	}

	/**
	 * Returns a range of all the notifications where groupId = &#63;.
	 *
	 * <p>
	 * Useful when paginating results. Returns a maximum of <code>end - start</code> instances. <code>start</code> and <code>end</code> are not primary keys, they are indexes in the result set. Thus, <code>0</code> refers to the first result in the set. Setting both <code>start</code> and <code>end</code> to <code>QueryUtil#ALL_POS</code> will return the full result set. If <code>orderByComparator</code> is specified, then the query will include the given ORDER BY logic. If <code>orderByComparator</code> is absent, then the query will include the default ORDER BY logic from <code>NotificationModelImpl</code>.
	 * </p>
	 *
	 * @param groupId the group ID
	 * @param start the lower bound of the range of notifications
	 * @param end the upper bound of the range of notifications (not inclusive)
	 * @return the range of matching notifications
	 */
	public static List<Notification> findByGroupId(
		long groupId, int start, int end) {

		// For zero-based page p of size n, pass start = p * n and end = start + n. Page 2 of size
		// 25 is start 50, end 75.
		return getPersistence().findByGroupId(groupId, start, end);
	}

	/**
	 * Returns an ordered range of all the notifications where groupId = &#63;.
	 *
	 * <p>
	 * Useful when paginating results. Returns a maximum of <code>end - start</code> instances. <code>start</code> and <code>end</code> are not primary keys, they are indexes in the result set. Thus, <code>0</code> refers to the first result in the set. Setting both <code>start</code> and <code>end</code> to <code>QueryUtil#ALL_POS</code> will return the full result set. If <code>orderByComparator</code> is specified, then the query will include the given ORDER BY logic. If <code>orderByComparator</code> is absent, then the query will include the default ORDER BY logic from <code>NotificationModelImpl</code>.
	 * </p>
	 *
	 * @param groupId the group ID
	 * @param start the lower bound of the range of notifications
	 * @param end the upper bound of the range of notifications (not inclusive)
	 * @param orderByComparator the comparator to order the results by (optionally <code>null</code>)
	 * @return the ordered range of matching notifications
	 */
	public static List<Notification> findByGroupId(
		long groupId, int start, int end,
		OrderByComparator<Notification> orderByComparator) {

		return getPersistence().findByGroupId(
			groupId, start, end, orderByComparator);
	}

	/**
	 * Returns an ordered range of all the notifications where groupId = &#63;.
	 *
	 * <p>
	 * Useful when paginating results. Returns a maximum of <code>end - start</code> instances. <code>start</code> and <code>end</code> are not primary keys, they are indexes in the result set. Thus, <code>0</code> refers to the first result in the set. Setting both <code>start</code> and <code>end</code> to <code>QueryUtil#ALL_POS</code> will return the full result set. If <code>orderByComparator</code> is specified, then the query will include the given ORDER BY logic. If <code>orderByComparator</code> is absent, then the query will include the default ORDER BY logic from <code>NotificationModelImpl</code>.
	 * </p>
	 *
	 * @param groupId the group ID
	 * @param start the lower bound of the range of notifications
	 * @param end the upper bound of the range of notifications (not inclusive)
	 * @param orderByComparator the comparator to order the results by (optionally <code>null</code>)
	 * @param useFinderCache whether to use the finder cache
	 * @return the ordered range of matching notifications
	 */
	public static List<Notification> findByGroupId(
		long groupId, int start, int end,
		OrderByComparator<Notification> orderByComparator,
		boolean useFinderCache) {

		return getPersistence().findByGroupId(
			groupId, start, end, orderByComparator, useFinderCache);
	}

	/**
	 * Returns the first notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the first matching notification
	 * @throws NoSuchNotificationException if a matching notification could not be found
	 */
	public static Notification findByGroupId_First(
			long groupId, OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException {

		// Use this form when an empty group is an error. fetchByGroupId_First returns null instead
		// of throwing.
		return getPersistence().findByGroupId_First(groupId, orderByComparator);
	}

	/**
	 * Returns the first notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the first matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public static Notification fetchByGroupId_First(
		long groupId, OrderByComparator<Notification> orderByComparator) {

		return getPersistence().fetchByGroupId_First(groupId, orderByComparator);
	}

	/**
	 * Returns the last notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the last matching notification
	 * @throws NoSuchNotificationException if a matching notification could not be found
	 */
	public static Notification findByGroupId_Last(
			long groupId, OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException {

		return getPersistence().findByGroupId_Last(groupId, orderByComparator);
	}

	/**
	 * Returns the last notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the last matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public static Notification fetchByGroupId_Last(
		long groupId, OrderByComparator<Notification> orderByComparator) {

		return getPersistence().fetchByGroupId_Last(groupId, orderByComparator);
	}

	/**
	 * Returns the notifications before and after the current notification in the ordered set where groupId = &#63;.
	 *
	 * @param notificationId the primary key of the current notification
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the previous, current, and next notification
	 * @throws NoSuchNotificationException if a notification with the primary key could not be found
	 */
	public static Notification[] findByGroupId_PrevAndNext(
			long notificationId, long groupId,
			OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException {

		// Neighbours are computed in the order given by orderByComparator. Pass the same
		// comparator that was used to list the group, or the previous and next entries will not
		// line up with that listing.
		return getPersistence().findByGroupId_PrevAndNext(
			notificationId, groupId, orderByComparator);
	}

	/**
	 * Removes all the notifications where groupId = &#63; from the database.
	 *
	 * @param groupId the group ID
	 */
	public static void removeByGroupId(long groupId) {
		// Removes the whole group in one call and returns nothing. Call countByGroupId beforehand
		// if the number removed is needed.
		getPersistence().removeByGroupId(groupId);
	}

	/**
	 * Returns the number of notifications where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @return the number of matching notifications
	 */
	public static int countByGroupId(long groupId) {
		return getPersistence().countByGroupId(groupId);
	}

	/**
	 * Returns the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; or throws a <code>NoSuchNotificationException</code> if it could not be found.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the matching notification
	 * @throws NoSuchNotificationException if a matching notification could not be found
	 */
	public static Notification findByCP_PD_NS(
			long classPK, Date publishDate, int notificationStatus)
		throws NoSuchNotificationException {

		// Returns a single notification, so classPK, publishDate and notificationStatus together
		// act as a unique lookup key. publishDate is matched by equality, so it must equal the
		// stored value exactly.
		return getPersistence().findByCP_PD_NS(
			classPK, publishDate, notificationStatus);
	}

	/**
	 * Returns the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; or returns <code>null</code> if it could not be found. Uses the finder cache.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public static Notification fetchByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus) {

		return getPersistence().fetchByCP_PD_NS(
			classPK, publishDate, notificationStatus);
	}

	/**
	 * Returns the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; or returns <code>null</code> if it could not be found, optionally using the finder cache.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @param useFinderCache whether to use the finder cache
	 * @return the matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public static Notification fetchByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus,
		boolean useFinderCache) {

		return getPersistence().fetchByCP_PD_NS(
			classPK, publishDate, notificationStatus, useFinderCache);
	}

	/**
	 * Removes the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; from the database.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the notification that was removed
	 */
	public static Notification removeByCP_PD_NS(
			long classPK, Date publishDate, int notificationStatus)
		throws NoSuchNotificationException {

		// Declares NoSuchNotificationException, so removing a combination that matches nothing is
		// reported to the caller. removeByGroupId declares no such exception for an empty group.
		return getPersistence().removeByCP_PD_NS(
			classPK, publishDate, notificationStatus);
	}

	/**
	 * Returns the number of notifications where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63;.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the number of matching notifications
	 */
	public static int countByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus) {

		// Takes the same three values as findByCP_PD_NS. It can test for a match without catching
		// NoSuchNotificationException.
		return getPersistence().countByCP_PD_NS(
			classPK, publishDate, notificationStatus);
	}

	/**
	 * Caches the notification in the entity cache if it is enabled.
	 *
	 * @param notification the notification
	 */
	public static void cacheResult(Notification notification) {
		// Only fills the entity cache, and only when that cache is enabled; nothing is written to
		// the database.
		getPersistence().cacheResult(notification);
	}

	/**
	 * Caches the notifications in the entity cache if it is enabled.
	 *
	 * @param notifications the notifications
	 */
	public static void cacheResult(List<Notification> notifications) {
		getPersistence().cacheResult(notifications);
	}

	/**
	 * Creates a new notification with the primary key. Does not add the notification to the database.
	 *
	 * @param notificationId the primary key for the new notification
	 * @return the new notification
	 */
	public static Notification create(long notificationId) {
		// The caller supplies the primary key. The new notification exists only in memory until it
		// is passed to update or updateImpl.
		return getPersistence().create(notificationId);
	}

	/**
	 * Removes the notification with the primary key from the database. Also notifies the appropriate model listeners.
	 *
	 * @param notificationId the primary key of the notification
	 * @return the notification that was removed
	 * @throws NoSuchNotificationException if a notification with the primary key could not be found
	 */
	public static Notification remove(long notificationId)
		throws NoSuchNotificationException {

		return getPersistence().remove(notificationId);
	}

	/**
	 * Forwards to updateImpl on the tracked persistence, which is a separate method from the
	 * inherited update(Notification) above.
	 */
	public static Notification updateImpl(Notification notification) {
		return getPersistence().updateImpl(notification);
	}

	/**
	 * Returns the notification with the primary key or throws a <code>NoSuchNotificationException</code> if it could not be found.
	 *
	 * @param notificationId the primary key of the notification
	 * @return the notification
	 * @throws NoSuchNotificationException if a notification with the primary key could not be found
	 */
	public static Notification findByPrimaryKey(long notificationId)
		throws NoSuchNotificationException {

		return getPersistence().findByPrimaryKey(notificationId);
	}

	/**
	 * Returns the notification with the primary key or returns <code>null</code> if it could not be found.
	 *
	 * @param notificationId the primary key of the notification
	 * @return the notification, or <code>null</code> if a notification with the primary key could not be found
	 */
	public static Notification fetchByPrimaryKey(long notificationId) {
		return getPersistence().fetchByPrimaryKey(notificationId);
	}

	/**
	 * Returns all the notifications.
	 *
	 * @return the notifications
	 */
	public static List<Notification> findAll() {
		// Loads every notification in every group at once; prefer the ranged overloads for large
		// tables.
		return getPersistence().findAll();
	}

	/**
	 * Returns a range of all the notifications.
	 *
	 * <p>
	 * Useful when paginating results. Returns a maximum of <code>end - start</code> instances. <code>start</code> and <code>end</code> are not primary keys, they are indexes in the result set. Thus, <code>0</code> refers to the first result in the set. Setting both <code>start</code> and <code>end</code> to <code>QueryUtil#ALL_POS</code> will return the full result set. If <code>orderByComparator</code> is specified, then the query will include the given ORDER BY logic. If <code>orderByComparator</code> is absent, then the query will include the default ORDER BY logic from <code>NotificationModelImpl</code>.
	 * </p>
	 *
	 * @param start the lower bound of the range of notifications
	 * @param end the upper bound of the range of notifications (not inclusive)
	 * @return the range of notifications
	 */
	public static List<Notification> findAll(int start, int end) {
		return getPersistence().findAll(start, end);
	}

	/**
	 * Returns an ordered range of all the notifications.
	 *
	 * <p>
	 * Useful when paginating results. Returns a maximum of <code>end - start</code> instances. <code>start</code> and <code>end</code> are not primary keys, they are indexes in the result set. Thus, <code>0</code> refers to the first result in the set. Setting both <code>start</code> and <code>end</code> to <code>QueryUtil#ALL_POS</code> will return the full result set. If <code>orderByComparator</code> is specified, then the query will include the given ORDER BY logic. If <code>orderByComparator</code> is absent, then the query will include the default ORDER BY logic from <code>NotificationModelImpl</code>.
	 * </p>
	 *
	 * @param start the lower bound of the range of notifications
	 * @param end the upper bound of the range of notifications (not inclusive)
	 * @param orderByComparator the comparator to order the results by (optionally <code>null</code>)
	 * @return the ordered range of notifications
	 */
	public static List<Notification> findAll(
		int start, int end,
		OrderByComparator<Notification> orderByComparator) {

		return getPersistence().findAll(start, end, orderByComparator);
	}

	/**
	 * Returns an ordered range of all the notifications.
	 *
	 * <p>
	 * Useful when paginating results. Returns a maximum of <code>end - start</code> instances. <code>start</code> and <code>end</code> are not primary keys, they are indexes in the result set. Thus, <code>0</code> refers to the first result in the set. Setting both <code>start</code> and <code>end</code> to <code>QueryUtil#ALL_POS</code> will return the full result set. If <code>orderByComparator</code> is specified, then the query will include the given ORDER BY logic. If <code>orderByComparator</code> is absent, then the query will include the default ORDER BY logic from <code>NotificationModelImpl</code>.
	 * </p>
	 *
	 * @param start the lower bound of the range of notifications
	 * @param end the upper bound of the range of notifications (not inclusive)
	 * @param orderByComparator the comparator to order the results by (optionally <code>null</code>)
	 * @param useFinderCache whether to use the finder cache
	 * @return the ordered range of notifications
	 */
	public static List<Notification> findAll(
		int start, int end, OrderByComparator<Notification> orderByComparator,
		boolean useFinderCache) {

		return getPersistence().findAll(
			start, end, orderByComparator, useFinderCache);
	}

	/**
	 * Removes all the notifications from the database.
	 */
	public static void removeAll() {
		// Unlike removeByGroupId, this has no group scope and empties the whole notification
		// table.
		getPersistence().removeAll();
	}

	/**
	 * Returns the number of notifications.
	 *
	 * @return the number of notifications
	 */
	public static int countAll() {
		// Counts across all groups. countByGroupId gives the per-group count.
		return getPersistence().countAll();
	}

	/**
	 * Resolves the service on every call instead of caching it. A persistence implementation that
	 * is registered, replaced or removed at runtime is therefore picked up by the next call.
	 * Callers should not keep the returned reference.
	 */
	public static NotificationPersistence getPersistence() {
		// Returns null while no NotificationPersistence is registered. With several registrations
		// the tracker hands out the one with the highest service ranking, and ties go to the
		// lowest service ID.
		return _serviceTracker.getService();
	}

	/**
	 * Set only by the static initializer below and never reassigned.
	 */
	private static ServiceTracker
		<NotificationPersistence, NotificationPersistence> _serviceTracker;

	static {
		// FrameworkUtil.getBundle returns null when this interface was not loaded by an OSGi
		// bundle, for example in a plain unit test. The next statement then throws
		// NullPointerException, class initialization fails, and every later use of
		// NotificationUtil fails with NoClassDefFoundError.
		Bundle bundle = FrameworkUtil.getBundle(NotificationPersistence.class);

		// A null customizer makes the tracker hold the registered service object itself, which is
		// why both type parameters are NotificationPersistence.
		ServiceTracker<NotificationPersistence, NotificationPersistence>
			serviceTracker =
				new ServiceTracker
					<NotificationPersistence, NotificationPersistence>(
						bundle.getBundleContext(), NotificationPersistence.class,
						null);

		// Tracking starts only here. A tracker that was never opened sees no registrations, and
		// getService would always return null.
		serviceTracker.open();

		// Assigned once, after open(), during static initialization. Any thread that can call a
		// static method of this class therefore sees an already opened tracker.
		_serviceTracker = serviceTracker;
	}

}
