package dev.ashu.rsm.attack;

/** The kinds of attack, which shake the screen each in their own way. */
public enum AttackKind {
    STRIKE,
    CLAP
}
