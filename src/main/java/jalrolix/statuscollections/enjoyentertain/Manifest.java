/*
 * Holds the app-specific C2D_MESSAGE permission name as a string constant.
 */
package jalrolix.statuscollections.enjoyentertain;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="jalrolix.statuscollections.enjoyentertain.permission.C2D_MESSAGE";
  }
}
