// Stand-in for the classic Mac OS toolbox (MRJ) error exception.
package com.apple.mrj.macos.toolbox;

public class MacOSError extends Exception
{
}
