/*
 * Holds the game being assembled across the picker screens as static fields that each screen reads
 * and overwrites: game type, board, opponent, table shape, and the name and board used for network
 * play. GameNameResId turns a board into its display string resource. AllowNetworkPlay answers for
 * whatever board is currently stored, so a picker must set boardType before asking.
 */
package com.kb.Carrom3D.GameSelection;

import com.kb.Carrom3D.R;

/**
 * The game the player is putting together across the picker screens.
 */
public class GameSelection
{
	public enum GameType { Pool, Snooker, Carrom, Crokinole }

	public enum BoardType
	{
		Pool8Ball, Pool9Ball, Pool8BallUK, Pool10Ball, Pool3Ball, Pool7Ball, Pool6Ball, PoolStraight,
		RotationPool, OnePocket, BankPool, CaromBilliards, CaromBilliardsOneCushion, Billiard4Ball,
		PoolDrill, PoolDrill2, Snooker, Snooker6, Snooker10, SnookerDrill2, SquareCarrom, HexCarrom,
		RoundCarrom, Crokinole
	}

	public enum Opponent { Self, Droid, Network, Facebook }

	public enum PoolTableShapes { Regular, Regular8, Regular9, Hexagonal }

	public static GameType gameType = GameType.Pool;
	public static BoardType boardType = BoardType.Pool8Ball;
	public static Opponent opponent = Opponent.Self;
	public static PoolTableShapes tableShape = PoolTableShapes.Regular;
	public static int numGamesPlayed = 0;
	public static boolean ratingAdded = false;
	/**
	 * Set by the network join flow, together with the next two fields; joinPvt tells a private
	 * board, named by privateBoardId, from a public one.
	 */
	public static String yourName = null;
	public static String privateBoardId = null;
	public static boolean joinPvt = false;

	/**
	 * Pool8Ball has no case of its own and falls through to default, as would any board added to
	 * the enum without a case, so it gets R.string.pool8.
	 */
	public static int GameNameResId(BoardType boardType)
	{
		switch( boardType )
		{
			case Pool9Ball: return R.string.pool9;
			case Pool8BallUK: return R.string.pool8uk;
			case Pool10Ball: return R.string.pool10;
			case Pool3Ball: return R.string.pool3;
			case Pool7Ball: return R.string.pool7;
			case Pool6Ball: return R.string.pool6;
			case PoolStraight: return R.string.poolStraight;
			case RotationPool: return R.string.rotationPool;
			case OnePocket: return R.string.onePocket;
			case BankPool: return R.string.bankPool;
			case CaromBilliards: return R.string.caromBilliards;
			case CaromBilliardsOneCushion: return R.string.caromBilliardsOneCushion;
			case Billiard4Ball: return R.string.billiard4Ball;
			case PoolDrill: return R.string.poolDrill;
			case PoolDrill2: return R.string.poolDrill2;
			case Snooker: return R.string.snooker15;
			case Snooker6: return R.string.snooker6;
			case Snooker10: return R.string.snooker10;
			case SnookerDrill2: return R.string.poolDrill2;
			case SquareCarrom: return R.string.scrm;
			case HexCarrom: return R.string.hcrm;
			case RoundCarrom: return R.string.rcrm;
			case Crokinole: return R.string.crok;
			default: return R.string.pool8;
		}
	}

	/**
	 * Every board but the drills can be played over the network.
	 */
	public static boolean AllowNetworkPlay()
	{
		// Reads the static boardType, not an argument, so the answer follows the last board a
		// picker stored.
		return boardType != BoardType.PoolDrill && boardType != BoardType.PoolDrill2 && boardType != BoardType.SnookerDrill2;
	}
}
