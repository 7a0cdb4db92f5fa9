package com.zerog.ia.installer.rules;

import com.zerog.ia.installer.Rule;

/**
 * Rule that compares a variable with a value.
 */
public class CompareVariable extends Rule
{
}
