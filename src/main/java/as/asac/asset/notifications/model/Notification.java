package as.asac.asset.notifications.model;

import com.liferay.portal.kernel.annotation.ImplementationClassName;
import com.liferay.portal.kernel.model.BaseModel;

import java.util.Date;

import org.osgi.annotation.versioning.ProviderType;

/**
 * The model interface for the Notification service. Represents a row in the
 * &quot;Notification&quot; database table, with each column mapped to a
 * property of this class.
 *
 * @see as.asac.asset.notifications.model.impl.NotificationModelImpl
 */
@ImplementationClassName(
	"as.asac.asset.notifications.model.impl.NotificationModelImpl"
)
@ProviderType
public interface Notification extends BaseModel<Notification> {

	public long getPrimaryKey();

	public void setPrimaryKey(long primaryKey);

	public long getNotificationId();

	public void setNotificationId(long notificationId);

	public long getGroupId();

	public void setGroupId(long groupId);

	public long getClassPK();

	public void setClassPK(long classPK);

	public Date getPublishDate();

	public void setPublishDate(Date publishDate);

	public int getNotificationStatus();

	public void setNotificationStatus(int notificationStatus);

}
