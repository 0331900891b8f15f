/*
 * Six difficulty levels: three plain ones and three magic variants, each ordered easy to hard.
 */
package app.game;

public enum Difficulty {
    EASY,
    NORMAL,
    HARD,

    MAGIC_EASY,
    MAGIC_NORMAL,
    MAGIC_HARD
}
