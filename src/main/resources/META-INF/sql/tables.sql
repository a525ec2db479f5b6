create table Notification (
	notificationId LONG not null primary key,
	groupId LONG,
	classPK LONG,
	publishDate DATE null,
	notificationStatus INTEGER
);
