package com.rallalio.zangyu.bean;

/** Posted after a favourite is added or removed, so that the favourites list reloads. */
public class CollectEvent {
}
