package games;

import android.content.Intent;

/**
 * Stand-in for the games sign-in service, which can't be had here: hands back the Intent that
 * would show one leaderboard.
 */
public class Games {

	public static final String ACTION_SHOW_LEADERBOARD = "games.SHOW_LEADERBOARD";

	public static Intent getLeaderboardIntent(String leaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra("leaderboardId", leaderboardId);
	}
}
