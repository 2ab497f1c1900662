package device;

/**
 * Result of AuthRequests.registerDevice: the ids the server gave the device, or a failure.
 */
public interface DeviceRegisterListener {
    void onDeviceRegistered(int archiveId, int userToken, String userId);

    void onFailed(int code, String message);
}
