#!/usr/bin/env python3
"""Compiles the whole tree (src/main/java and stubs/, then src/test/java) with the R that aapt makes from src/main/res,
and prints each file that does not compile with its first error.
With --update it drops failing files until the rest compiles, and writes that list into pom.xml
(between the "not yet in the build" markers): the files the Maven build leaves out for now."""
import os, re, subprocess, sys, tempfile

top = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
os.chdir(top)
build = os.path.abspath(os.environ.get('BUILD_DIR', 'target'))
subprocess.run(['mvn', '-q', '-B', 'generate-sources', 'dependency:build-classpath', '-Dbuild.dir=' + build,
                '-Dmdep.outputFile=' + build + '/cp.txt', '-Dmdep.includeScope=test'], check=True)
cp = open(build + '/cp.txt').read().strip() + ':' + build + '/classes'


def sources(*roots):
    out = []
    for root in roots:
        for d, _, fs in os.walk(root):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(out)


def compile(files, classpath, outdir):
    with tempfile.NamedTemporaryFile('w', suffix='.txt', delete=False) as f:
        f.write('\n'.join(files))
    r = subprocess.run(['javac', '-J-Xmx3g', '-encoding', 'UTF-8', '-nowarn', '-proc:none', '-Xmaxerrs', '100000',
                        '-XDshould-stop.ifError=FLOW', '-d', outdir, '-cp', classpath, '@' + f.name],
                       capture_output=True, text=True)
    errors = {}
    for m in re.finditer(r'^(\S+\.java):\d+: error: (.*)$', r.stdout + r.stderr, re.M):
        errors.setdefault(os.path.relpath(m.group(1), top), m.group(2))
    return errors


def fixed_point(files, classpath):
    failing = {}
    while True:
        outdir = tempfile.mkdtemp()
        errors = compile([f for f in files if f not in failing] + gen, classpath, outdir)
        errors = {f: e for f, e in errors.items() if f in files}
        if not errors:
            return failing, outdir
        failing.update(errors)


stub_roots = [os.path.join('stubs', d) for d in sorted(os.listdir('stubs')) if d != 'server'] if os.path.isdir('stubs') else []
gen = sources(build + '/aapt/gen')
main = sources('src/main/java', *stub_roots)
tests = sources('src/test/java', 'stubs/server')
out = tempfile.mkdtemp()
if '--update' not in sys.argv:
    for f, e in sorted(compile(main + gen, cp, out).items()):
        print(f + ': ' + e)
    sys.exit(0)
failing, out = fixed_point(main, cp)
failing_tests = fixed_point(tests, out + ':' + cp)[0]
pom = open('pom.xml').read()
def block(tag, paths, base):
    lines = ['<%s>' % tag, '                        <!-- not yet in the build: BEGIN -->']
    lines += ['                        <exclude>%s</exclude>' % os.path.relpath(p, base) for p in sorted(paths)]
    lines += ['                        <!-- not yet in the build: END -->', '                    </%s>' % tag]
    return '\n'.join(lines)
def rel(paths, roots):
    out = []
    for p in paths:
        for r in roots:
            if p.startswith(r + '/'):
                out.append(p[len(r) + 1:])
    return out
pom = re.sub(r'<excludes>.*?</excludes>', lambda m: block('excludes', rel(failing, ['src/main/java'] + stub_roots), '.'), pom, flags=re.S)
pom = re.sub(r'<testExcludes>.*?</testExcludes>', lambda m: block('testExcludes', rel(failing_tests, ['src/test/java', 'stubs/server']), '.'), pom, flags=re.S)
open('pom.xml', 'w').write(pom)
print('left out: %d of %d main files, %d of %d test files' % (len(failing), len(main), len(failing_tests), len(tests)))
