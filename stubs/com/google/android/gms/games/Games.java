// Stand-in for Play Games' Games: a leaderboard service, not rebuilt. The leaderboard intent names its
// leaderboard, and a submitted score is written to the log.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static final class Leaderboards {
		public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

		public Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
		}

		public void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
			Log.i("Games", "submitScore " + pLeaderboardId + " " + pScore);
		}
	}
}
