/*
 * Registers custom message types with the core client by reflecting into its internal methods. It
 * also records each single registration in one of two static maps from identifier to persistence
 * type, one for normal types and one for media types. Both public single-type methods go through a
 * private helper: it converts the flag, gets the client through getInstanceForInterior and invokes
 * registerCustomMessageTypeForInterior. The list method does the same with
 * registerCustomMessageInfoListForInterior but records nothing. The factory methods build empty
 * content objects, either through a no-argument constructor found by reflection or through the
 * byte-array constructor with null.
 */
package cn.rongcloud.im.wrapper.utils;

import cn.rongcloud.im.wrapper.constants.RCIMIWNativeCustomMessagePersistentFlag;
import cn.rongcloud.im.wrapper.messages.RCIMIWMessageConverter;

import io.rong.imlib.RongCoreClientImpl;
import io.rong.imlib.model.CustomMessageInfo;
import io.rong.message.custommessage.CustomMediaMessageContent;
import io.rong.message.custommessage.CustomMessageContent;
import io.rong.message.custommessage.CustomMessageType;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RCIMIWNativeCustomMessageUtils {
    /**
     * Maps each identifier registered through registerCustomMessageType to
     * persistentFlag.getType(); registering the same identifier again replaces the value. It is
     * static, so one map is shared by the whole process, and nothing here ever removes entries.
     */
    private static Map<String, Integer> customMsg = new HashMap<String, Integer>();
    /**
     * Same mapping, but for types registered through registerCustomMediaMessageType.
     */
    private static Map<String, Integer> customMediaMsg = new HashMap<String, Integer>();

    public static Map<String, Integer> getCustomMsg() {
        // Returns a new HashMap holding the current entries, so a caller that changes it does not
        // alter the registry.
        return new HashMap<String, Integer>(customMsg);
    }

    public static Map<String, Integer> getCustomMediaMsg() {
        return new HashMap<String, Integer>(customMediaMsg);
    }

    public static void registerCustomMessageType(
            String msgIdentifier, RCIMIWNativeCustomMessagePersistentFlag persistentFlag) {
        registerCustomMessageType(msgIdentifier, persistentFlag, CustomMessageType.NORMAL);
        // The entry is recorded after the helper returns, whether or not the reflective
        // registration worked, because the helper catches every exception without rethrowing.
        customMsg.put(msgIdentifier, persistentFlag.getType());
    }

    public static void registerCustomMediaMessageType(
            String msgIdentifier, RCIMIWNativeCustomMessagePersistentFlag persistentFlag) {
        registerCustomMessageType(msgIdentifier, persistentFlag, CustomMessageType.MEDIA);
        customMediaMsg.put(msgIdentifier, persistentFlag.getType());
    }

    private static void registerCustomMessageType(
            String msgIdentifier,
            RCIMIWNativeCustomMessagePersistentFlag persistentFlag,
            CustomMessageType type) {
        // The wrapper's flag is converted to the int the core client expects before any reflection
        // is attempted.
        int flag =
                RCIMIWMessageConverter.covertNativeCustomMessagePersistent(persistentFlag);
        try {
            // 获取 RongCoreClientImpl 的实例
            Method getInstanceForInteriorMethod =
                    RongCoreClientImpl.class.getDeclaredMethod("getInstanceForInterior");
            // getDeclaredMethod also finds non-public methods, and setAccessible allows calling
            // them. invoke(null) then relies on the method being static.
            getInstanceForInteriorMethod.setAccessible(true);
            Object rongCoreClientImplInstance = getInstanceForInteriorMethod.invoke(null);

            // 获取 registerCustomMessageTypeForInterior 方法
            Method registerMethod =
                    rongCoreClientImplInstance
                            .getClass()
                            .getDeclaredMethod(
                                    "registerCustomMessageTypeForInterior",
                                    String.class,
                                    int.class,
                                    CustomMessageType.class);
            registerMethod.setAccessible(true);
            // The method is looked up on the instance's runtime class with the exact parameter
            // types String, int and CustomMessageType. Any lookup or invocation failure is caught
            // below and ends the call with no result and no error.
            registerMethod.invoke(
                    rongCoreClientImplInstance,
                    msgIdentifier,
                    flag,
                    type);
        } catch (Exception e) {
        }
    }

    /**
     * Registers a whole list in one reflective call. Unlike the single-type methods, it adds
     * nothing to customMsg or customMediaMsg, so getCustomMsg and getCustomMediaMsg never show
     * these types. Any exception is caught and the call simply returns.
     */
    public static void registerCustomMessageTypeList(List<CustomMessageInfo> customMessageInfoList) {
        try {
            // 获取 RongCoreClientImpl 的实例
            Method getInstanceForInteriorMethod =
                    RongCoreClientImpl.class.getDeclaredMethod("getInstanceForInterior");
            getInstanceForInteriorMethod.setAccessible(true);
            Object rongCoreClientImplInstance = getInstanceForInteriorMethod.invoke(null);

            // 获取 registerCustomMessageInfoListForInterior 方法
            Method registerMethod =
                    rongCoreClientImplInstance
                            .getClass()
                            .getDeclaredMethod("registerCustomMessageInfoListForInterior", List.class);
            registerMethod.setAccessible(true);
            registerMethod.invoke(
                    rongCoreClientImplInstance,
                    customMessageInfoList
            );
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when the no-argument constructor is missing or throws. setAccessible lets a
     * non-public constructor be used.
     */
    public static CustomMessageContent createCustomMessageContentInstance() {
        CustomMessageContent message = null;
        try {
            Constructor<CustomMessageContent> cons =
                    CustomMessageContent.class.getDeclaredConstructor();
            cons.setAccessible(true);
            message = cons.newInstance();
        } catch (Exception ex) {

        }
        return message;
    }

    /**
     * Builds the content through the byte-array constructor, passing null, and uses no reflection.
     */
    public static CustomMessageContent createCustomMessageContentInstance2() {
        return new CustomMessageContent((byte[]) null);
    }

    /**
     * Works like createCustomMessageContentInstance but never calls setAccessible. It succeeds
     * only if the constructor is accessible from this class; otherwise it returns null.
     */
    public static CustomMediaMessageContent createCustomMediaMessageContentInstance() {
        CustomMediaMessageContent message = null;
        try {
            Constructor<CustomMediaMessageContent> cons =
                    CustomMediaMessageContent.class.getDeclaredConstructor();
            message = cons.newInstance();
        } catch (Exception ex) {

        }
        return message;
    }

    public static CustomMediaMessageContent createCustomMediaMessageContentInstance2() {
        return new CustomMediaMessageContent((byte[]) null);
    }
}
