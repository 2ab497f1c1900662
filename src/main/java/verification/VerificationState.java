package verification;

/**
 * The verification state of one order as the game queries it.
 */
public final class VerificationState {
    public boolean verifying;
    public int status;
    public int verifyResult;
    public int sequence;
}
