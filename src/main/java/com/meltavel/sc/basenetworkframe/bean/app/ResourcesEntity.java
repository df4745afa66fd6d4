package com.meltavel.sc.basenetworkframe.bean.app;

/**
 * One attachment entry (type, url, thumbnails) of a ticket and its flow: the same entry as
 * {@link com.meltavel.sc.entity.ResourcesEntity}, named here for the beans of this package.
 */
public class ResourcesEntity extends com.meltavel.sc.entity.ResourcesEntity {
}
