/*
 * Holds shared string constants used as keys, type values, and Firestore collection and field
 * names; as interface fields they are implicitly public, static and final.
 */
package com.bellanix.medi2home.utils;

public interface AppContent {
    String NOTIFICATION_TYPE = "notification_type";
    String PROVIDER_ID = "provider_id";
    String ORDER_ID = "order_id";
    String active_order = "active_order";
    String new_order = "new_order";
    String new_offer = "new_offer";
    String req_active = "req_active";
    String req_finish = "req_finish";
    String finish_order = "finish_order";
    String client_cancel = "client_cancel";
    String offer_accepted = "offer_accepted";
    String provider_canel_order = "provider_canel_order";
    String provider_canel_offer = "provider_canel_offer";
    String offer_editing = "offer_editing";
    String CHAT_ID = "chat_id";
    String CODE = "code";
    /**
     * Holds the same value as offer_accepted, so both names compare equal to the same string.
     */
    String OFFER_ACCEPT = "offer_accepted";
    String MEDI = "medi";

    /**
     * ########## Firebase ############
     */
    String FIREBASE_MESSAGE = "message";
    /**
     * The collection that holds one document per chat id in ChatFireStore.
     */
    String FIREBASE_CHAT_INSTANCE = "chats";
    /**
     * ChatFireStore uses this both as a collection name and as the name of the array field inside
     * each user and chat document.
     */
    String FIREBASE_MESSAGES_INSTANCE = "messages";
    String FIREBASE_TRACKING_INSTANCE = "Tracking";

    String SUCCESS = "success";

    String IS_FORGET_PASSWORD = "isForgetPassword";
    String HEALTHY = "healthy";
    String UNHEALTHY = "unhealthy";

    String FIREBASE_PROVIDER_CHAT_INSTANCE = "provider_chat";

    String SUB_SERVICE = "sub_service";
    String SERVICE = "service";

    String FIREBASE_DATA = "data";

    String LAT = "lat";
    String LNG = "lng";

    String STATUS = "status";
    String STATUS_NAME = "status_name";
    String PHONE = "phone";
    String MAP = "map";
    String PAGE = "page";
    String TOPIC = "topic";
    String COMPLETE = "complete";
    String CHAT = "chat";
}
