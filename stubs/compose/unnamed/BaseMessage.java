package unnamed;

/** apksig's ApkVerificationIssue: an issue id and its parameters. */
public class BaseMessage {
    public BaseMessage(int issueId, Object[] params) {
    }
}
