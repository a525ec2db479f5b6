package as.asac.asset.notifications.service.persistence;

import as.asac.asset.notifications.exception.NoSuchNotificationException;
import as.asac.asset.notifications.model.Notification;

import com.liferay.portal.kernel.service.persistence.BasePersistence;
import com.liferay.portal.kernel.util.OrderByComparator;

import java.util.Date;
import java.util.List;

import org.osgi.annotation.versioning.ProviderType;

/**
 * The persistence interface for the notification service.
 *
 * @see NotificationUtil
 */
@ProviderType
public interface NotificationPersistence extends BasePersistence<Notification> {

	/**
	 * Returns all the notifications where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @return the matching notifications
	 */
	public List<Notification> findByGroupId(long groupId);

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
	public List<Notification> findByGroupId(
		long groupId, int start, int end);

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
	public List<Notification> findByGroupId(
		long groupId, int start, int end,
		OrderByComparator<Notification> orderByComparator);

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
	public List<Notification> findByGroupId(
		long groupId, int start, int end,
		OrderByComparator<Notification> orderByComparator,
		boolean useFinderCache);

	/**
	 * Returns the first notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the first matching notification
	 * @throws NoSuchNotificationException if a matching notification could not be found
	 */
	public Notification findByGroupId_First(
			long groupId, OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException;

	/**
	 * Returns the first notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the first matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public Notification fetchByGroupId_First(
		long groupId, OrderByComparator<Notification> orderByComparator);

	/**
	 * Returns the last notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the last matching notification
	 * @throws NoSuchNotificationException if a matching notification could not be found
	 */
	public Notification findByGroupId_Last(
			long groupId, OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException;

	/**
	 * Returns the last notification in the ordered set where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the last matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public Notification fetchByGroupId_Last(
		long groupId, OrderByComparator<Notification> orderByComparator);

	/**
	 * Returns the notifications before and after the current notification in the ordered set where groupId = &#63;.
	 *
	 * @param notificationId the primary key of the current notification
	 * @param groupId the group ID
	 * @param orderByComparator the comparator to order the set by (optionally <code>null</code>)
	 * @return the previous, current, and next notification
	 * @throws NoSuchNotificationException if a notification with the primary key could not be found
	 */
	public Notification[] findByGroupId_PrevAndNext(
			long notificationId, long groupId,
			OrderByComparator<Notification> orderByComparator)
		throws NoSuchNotificationException;

	/**
	 * Removes all the notifications where groupId = &#63; from the database.
	 *
	 * @param groupId the group ID
	 */
	public void removeByGroupId(long groupId);

	/**
	 * Returns the number of notifications where groupId = &#63;.
	 *
	 * @param groupId the group ID
	 * @return the number of matching notifications
	 */
	public int countByGroupId(long groupId);

	/**
	 * Returns the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; or throws a <code>NoSuchNotificationException</code> if it could not be found.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the matching notification
	 * @throws NoSuchNotificationException if a matching notification could not be found
	 */
	public Notification findByCP_PD_NS(
			long classPK, Date publishDate, int notificationStatus)
		throws NoSuchNotificationException;

	/**
	 * Returns the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; or returns <code>null</code> if it could not be found. Uses the finder cache.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public Notification fetchByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus);

	/**
	 * Returns the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; or returns <code>null</code> if it could not be found, optionally using the finder cache.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @param useFinderCache whether to use the finder cache
	 * @return the matching notification, or <code>null</code> if a matching notification could not be found
	 */
	public Notification fetchByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus,
		boolean useFinderCache);

	/**
	 * Removes the notification where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63; from the database.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the notification that was removed
	 */
	public Notification removeByCP_PD_NS(
			long classPK, Date publishDate, int notificationStatus)
		throws NoSuchNotificationException;

	/**
	 * Returns the number of notifications where classPK = &#63; and publishDate = &#63; and notificationStatus = &#63;.
	 *
	 * @param classPK the class pk
	 * @param publishDate the publish date
	 * @param notificationStatus the notification status
	 * @return the number of matching notifications
	 */
	public int countByCP_PD_NS(
		long classPK, Date publishDate, int notificationStatus);

	/**
	 * Caches the notification in the entity cache if it is enabled.
	 *
	 * @param notification the notification
	 */
	public void cacheResult(Notification notification);

	/**
	 * Caches the notifications in the entity cache if it is enabled.
	 *
	 * @param notifications the notifications
	 */
	public void cacheResult(List<Notification> notifications);

	/**
	 * Creates a new notification with the primary key. Does not add the notification to the database.
	 *
	 * @param notificationId the primary key for the new notification
	 * @return the new notification
	 */
	public Notification create(long notificationId);

	/**
	 * Removes the notification with the primary key from the database. Also notifies the appropriate model listeners.
	 *
	 * @param notificationId the primary key of the notification
	 * @return the notification that was removed
	 * @throws NoSuchNotificationException if a notification with the primary key could not be found
	 */
	public Notification remove(long notificationId)
		throws NoSuchNotificationException;

	/**
	 * Takes the notification to write and returns a notification back. NotificationUtil.updateImpl
	 * forwards here, and this is a separate method from the update methods inherited from
	 * BasePersistence. Unlike remove, findByPrimaryKey and removeByCP_PD_NS, it declares no
	 * NoSuchNotificationException, so callers have no checked miss to handle here.
	 */
	public Notification updateImpl(Notification notification);

	/**
	 * Returns the notification with the primary key or throws a <code>NoSuchNotificationException</code> if it could not be found.
	 *
	 * @param notificationId the primary key of the notification
	 * @return the notification
	 * @throws NoSuchNotificationException if a notification with the primary key could not be found
	 */
	public Notification findByPrimaryKey(long notificationId)
		throws NoSuchNotificationException;

	/**
	 * Returns the notification with the primary key or returns <code>null</code> if it could not be found.
	 *
	 * @param notificationId the primary key of the notification
	 * @return the notification, or <code>null</code> if a notification with the primary key could not be found
	 */
	public Notification fetchByPrimaryKey(long notificationId);

	/**
	 * Returns all the notifications.
	 *
	 * @return the notifications
	 */
	public List<Notification> findAll();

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
	public List<Notification> findAll(int start, int end);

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
	public List<Notification> findAll(
		int start, int end,
		OrderByComparator<Notification> orderByComparator);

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
	public List<Notification> findAll(
		int start, int end, OrderByComparator<Notification> orderByComparator,
		boolean useFinderCache);

	/**
	 * Removes all the notifications from the database.
	 */
	public void removeAll();

	/**
	 * Returns the number of notifications.
	 *
	 * @return the number of notifications
	 */
	public int countAll();

}
