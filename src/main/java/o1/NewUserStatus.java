package o1;

/**
 * Reply data of the new-user status query.
 */
public class NewUserStatus {
    /**
     * Plain public ints, 0 until something assigns them.
     */
    public int newUser;
    public int status;
}
