package com.daltazo.chesscoach.Exercises;

/**
 * Избранные задачи (мат и миттельшпиль)
 */
public class ShowFavourEx extends GeneralExercises {
}
