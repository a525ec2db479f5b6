package as.asac.asset.notifications.service.persistence;

import as.asac.asset.notifications.exception.NoSuchNotificationException;
import as.asac.asset.notifications.host.PortalHost;
import as.asac.asset.notifications.model.Notification;
import as.asac.asset.notifications.service.persistence.impl.NotificationPersistenceImpl;

import com.liferay.portal.kernel.service.ServiceContext;

import java.io.Serializable;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;

import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class NotificationUtilTest {

	@BeforeClass
	public static void setUpClass() throws Exception {
		PortalHost.start();
	}

	@Before
	public void setUp() {
		NotificationUtil.removeAll();

		_addNotification(1, 10, 100, _DATE_1, 0);
		_addNotification(2, 10, 300, _DATE_1, 1);
		_addNotification(3, 10, 200, _DATE_2, 0);
		_addNotification(4, 20, 100, _DATE_2, 0);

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
	}

	@Test
	public void testFindByPrimaryKeyMissing() {
		try {
			NotificationUtil.findByPrimaryKey(99);

			Assert.fail();
		}
		catch (NoSuchNotificationException nsne) {
		}

		Assert.assertNull(NotificationUtil.fetchByPrimaryKey(99));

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
			NotificationUtil.remove(1);

			Assert.fail();
		}
		catch (NoSuchNotificationException nsne) {
		}
	}

	private Notification _addNotification(
		long notificationId, long groupId, long classPK, Date publishDate,
		int notificationStatus) {

		Notification notification = NotificationUtil.create(notificationId);

		notification.setGroupId(groupId);
		notification.setClassPK(classPK);
		notification.setPublishDate(publishDate);
		notification.setNotificationStatus(notificationStatus);

		return NotificationUtil.update(notification);
	}

	private static final Date _DATE_1 = new Date(1796000000000L);

	private static final Date _DATE_2 = new Date(1797000000000L);

}
