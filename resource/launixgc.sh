#!/bin/sh
# Launcher: starts the Java program that the .lax file beside it describes (<name>.lax, or the
# name without its extension); started through links, the .lax beside the file they lead to.
# Keys: lax.main.class, lax.class.path (':' or ';' separated, relative to the .lax's folder),
# lax.command.line.args, lax.user.dir, lax.nl.current.vm, lax.nl.java.option.additional,
# lax.stdout.redirect, lax.stderr.redirect. "LAX_VM <java>" as the first arguments picks the java.
# A self-extracting installer sets lax_file before this part.
if [ -z "$lax_file" ]; then
	lax_self=$0
	while [ -h "$lax_self" ]; do
		lax_link=$(readlink "$lax_self" 2>/dev/null) || lax_link=$(ls -ld "$lax_self" | sed 's/^.* -> //')
		case "$lax_link" in /*) lax_self=$lax_link ;; *) lax_self=$(dirname "$lax_self")/$lax_link ;; esac
	done
	lax_file="$lax_self.lax"
	[ -f "$lax_file" ] || lax_file="${lax_self%.*}.lax"
fi
lax_dir=$(cd "$(dirname "$lax_file")" && pwd)
lax_file="$lax_dir/${lax_file##*/}"
lax_get() {
	sed -n "s/^[ 	]*$1[ 	]*[=:][ 	]*//p" "$lax_file" | tail -n 1 | sed 's/\\\([:= ]\)/\1/g; s/\\\\/\\/g'
}
main_class=$(lax_get lax.main.class)
class_path=
for entry in $(lax_get lax.class.path | tr ';:' '  '); do
	case "$entry" in /*) ;; *) entry="$lax_dir/$entry" ;; esac
	class_path="${class_path:+$class_path:}$entry"
done
java_vm=$(lax_get lax.nl.current.vm)
if [ "$1" = LAX_VM ] && [ -n "$2" ]; then
	java_vm="$2"
	shift 2
fi
case "$java_vm" in ""|/*) ;; *) java_vm="$lax_dir/$java_vm" ;; esac
if [ ! -x "$java_vm" ]; then
	java_vm=java
	[ -x "$JAVA_HOME/bin/java" ] && java_vm="$JAVA_HOME/bin/java"
fi
user_dir=$(lax_get lax.user.dir)
case "$user_dir" in /*) ;; *) user_dir="$lax_dir/${user_dir:-.}" ;; esac
cd "$user_dir" || exit 1
stdout_file=$(lax_get lax.stdout.redirect)
stderr_file=$(lax_get lax.stderr.redirect)
[ -n "$stdout_file" ] && exec >>"$stdout_file"
[ -n "$stderr_file" ] && exec 2>>"$stderr_file"
eval "set -- $(lax_get lax.command.line.args) \"\$@\""
"$java_vm" $(lax_get lax.nl.java.option.additional) -cp "$class_path" "$main_class" "$@"
