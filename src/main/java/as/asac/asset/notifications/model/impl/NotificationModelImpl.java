/*
 * Holds one notification row's five column values in plain fields, with the notification ID also
 * serving as the primary key. Every primary-key accessor, as well as compareTo, equals and
 * hashCode, goes through _notificationId, so two instances with the same ID compare as equal
 * whatever their other fields hold. TABLE_COLUMNS_MAP and ORDER_BY_JPQL give callers the column
 * types and the default ordering. clone and toXmlString read every column through the getters.
 */
package as.asac.asset.notifications.model.impl;

import as.asac.asset.notifications.model.Notification;

import com.liferay.petra.string.StringBundler;
import com.liferay.portal.kernel.model.impl.BaseModelImpl;

import java.io.Serializable;

import java.sql.Types;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.osgi.annotation.versioning.ProviderType;

/**
 * The base model implementation for the Notification service. Represents a
 * row in the &quot;Notification&quot; database table, with each column mapped
 * to a property of this class.
 *
 * @see Notification
 */
@ProviderType
public class NotificationModelImpl
	extends BaseModelImpl<Notification> implements Notification {

	/**
	 * Filled once, in the static block below, with the five column names and their java.sql.Types
	 * codes.
	 */
	public static final Map<String, Integer> TABLE_COLUMNS_MAP =
		new HashMap<String, Integer>();

	static {
		TABLE_COLUMNS_MAP.put("notificationId", Types.BIGINT);
		TABLE_COLUMNS_MAP.put("groupId", Types.BIGINT);
		TABLE_COLUMNS_MAP.put("classPK", Types.BIGINT);
		TABLE_COLUMNS_MAP.put("publishDate", Types.TIMESTAMP);
		TABLE_COLUMNS_MAP.put("notificationStatus", Types.INTEGER);
	}

	public static final String ORDER_BY_JPQL =
		" ORDER BY notification.notificationId ASC";

	public NotificationModelImpl() {
	}

	@Override
	public long getPrimaryKey() {
		return _notificationId;
	}

	@Override
	public void setPrimaryKey(long primaryKey) {
		setNotificationId(primaryKey);
	}

	@Override
	public Serializable getPrimaryKeyObj() {
		return _notificationId;
	}

	@Override
	public void setPrimaryKeyObj(Serializable primaryKeyObj) {
		// Casts and unboxes directly, so a key object that is not a Long throws ClassCastException
		// and a null one throws NullPointerException.
		setPrimaryKey(((Long)primaryKeyObj).longValue());
	}

	@Override
	public Class<?> getModelClass() {
		return Notification.class;
	}

	@Override
	public String getModelClassName() {
		return Notification.class.getName();
	}

	@Override
	public long getNotificationId() {
		return _notificationId;
	}

	@Override
	public void setNotificationId(long notificationId) {
		_notificationId = notificationId;
	}

	@Override
	public long getGroupId() {
		return _groupId;
	}

	@Override
	public void setGroupId(long groupId) {
		_groupId = groupId;
	}

	@Override
	public long getClassPK() {
		return _classPK;
	}

	@Override
	public void setClassPK(long classPK) {
		_classPK = classPK;
	}

	@Override
	public Date getPublishDate() {
		return _publishDate;
	}

	@Override
	public void setPublishDate(Date publishDate) {
		_publishDate = publishDate;
	}

	@Override
	public int getNotificationStatus() {
		return _notificationStatus;
	}

	@Override
	public void setNotificationStatus(int notificationStatus) {
		_notificationStatus = notificationStatus;
	}

	@Override
	public Object clone() {
		NotificationModelImpl notificationModelImpl =
			new NotificationModelImpl();

		notificationModelImpl.setNotificationId(getNotificationId());
		notificationModelImpl.setGroupId(getGroupId());
		notificationModelImpl.setClassPK(getClassPK());
		// The Date reference is passed as is, so the clone and this instance hold the same Date
		// object.
		notificationModelImpl.setPublishDate(getPublishDate());
		notificationModelImpl.setNotificationStatus(getNotificationStatus());

		return notificationModelImpl;
	}

	@Override
	public int compareTo(Notification notification) {
		// Orders by primary key only. Long.compare avoids the overflow that subtracting two longs
		// could cause, for example Long.MIN_VALUE minus 1.
		return Long.compare(getPrimaryKey(), notification.getPrimaryKey());
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}

		if (!(obj instanceof Notification)) {
			return false;
		}

		Notification notification = (Notification)obj;

		// Only the keys are compared, so two instances that both keep the default key of 0 count
		// as equal.
		if (getPrimaryKey() == notification.getPrimaryKey()) {
			return true;
		}

		return false;
	}

	@Override
	public int hashCode() {
		// The cast keeps only the low 32 bits. Key 4294967297 (2^32 + 1) hashes to 1, the same as
		// key 1, so the two collide in hashed collections although equals tells them apart.
		return (int)getPrimaryKey();
	}

	@Override
	public boolean isEntityCacheEnabled() {
		return true;
	}

	@Override
	public boolean isFinderCacheEnabled() {
		return true;
	}

	@Override
	public String toXmlString() {
		// 29 is the exact number of pieces: three for the model-name header, five for each of the
		// five columns, and one for the closing tag.
		StringBundler sb = new StringBundler(29);

		sb.append("<model><model-name>");
		sb.append(getModelClassName());
		sb.append("</model-name>");

		// Each pair is a column name followed by its current value. The order of the pairs sets
		// the order of the column elements in the output.
		Object[][] columns = {
			{"notificationId", getNotificationId()}, {"groupId", getGroupId()},
			{"classPK", getClassPK()}, {"publishDate", getPublishDate()},
			{"notificationStatus", getNotificationStatus()}
		};

		for (Object[] column : columns) {
			sb.append("<column><column-name>");
			sb.append(column[0]);
			sb.append("</column-name><column-value><![CDATA[");
			sb.append(column[1]);
			sb.append("]]></column-value></column>");
		}

		sb.append("</model>");

		return sb.toString();
	}

	private long _classPK;
	private long _groupId;
	private long _notificationId;
	private int _notificationStatus;
	private Date _publishDate;

}
